/*
 * Bottom-anchored, full-width dialog that shares the content of a NewShareBean to WeChat chat or
 * Moments through Umeng's ShareAction. Tapping either share button first checks that WeChat is
 * installed, then share builds a web link card when shareType is 1 and an image share otherwise,
 * and posts EventWxShareClick. The dialog is registered on EventBus only between onStart and
 * onStop. A successful share posts EventWxShare, which this dialog receives itself and uses to
 * dismiss. share casts the context to Activity, and any exception there, including a failed cast,
 * is caught, shown as a toast and ends in dismiss.
 */
package com.calvoria.zbase.widget.dialog.share;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.eventbus.EventWxShare;
import com.calvoria.zbase.bean.eventbus.EventWxShareClick;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.calvoria.zbase.widget.dialog.share.bean.NewShareBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewShareDialog extends WillBaseDialog implements View.OnClickListener {

    private Context mContext;
    private NewShareBean mShareBean;
    /**
     * Copied from the bean when the dialog is built, so later changes to bean.shareType do not
     * change which path share takes.
     */
    private int mShareType;
    private TextView wx, pyq, close;

    public NewShareDialog(Context context, NewShareBean bean) {
        super(context);
        mContext = context;
        mShareBean = bean;
        mShareType = bean.shareType;
    }

    @Override
    public int getLayoutId() {
        // A back press or a touch outside the dialog both dismiss it.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        return R.layout.dlg_new_share;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The buttons are assigned in initView; if initEvent ran before initView, these calls
        // would throw NullPointerException.
        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        wx = (TextView) getmView().findViewById(R.id.wx);
        pyq = (TextView) getmView().findViewById(R.id.pyq);
        close = (TextView) getmView().findViewById(R.id.close);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void onClick(View v) {

        // Views are matched by identity, so any click that is neither wx nor pyq, which here means
        // close, dismisses the dialog.
        if (v == wx) {
            // Both share targets need the WeChat app. Without it a toast is shown, nothing is
            // shared, and the dialog stays open.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            } else {
                share(SHARE_MEDIA.WEIXIN);
            }
        } else if (v == pyq) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            } else {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        } else {
            dismiss();
        }

    }

    /**
     * Umeng calls this with the outcome of the launched share. Only a success posts EventWxShare,
     * which in turn dismisses this dialog through onEvent.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            EventBus.getDefault().post(new EventWxShare(1));
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
            // The error is logged with t.toString() after the toast, and the dialog is left open.
            WillLogger.e("微信授权", t.toString());

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
        }
    };

    private void share(SHARE_MEDIA shareMedia) {
        try {
            // A value of 1 shares a link card. Any other value, including 0, shares
            // mShareBean.shareBitmap as an image.
            if (mShareType == 1) {
                UMImage thumb;
                // When logoUrl is null or empty, the bundled round logo drawable is used as the
                // thumbnail instead of a remote image.
                if (!TextUtils.isEmpty(mShareBean.logoUrl))
                    thumb = new UMImage(mContext, mShareBean.logoUrl);
                else
                    thumb = new UMImage(mContext, R.drawable.willgo_logo_round);
                UMWeb web = new UMWeb(mShareBean.shareUrl);
                web.setTitle(mShareBean.title);                     //标题
                web.setThumb(thumb);  //缩略图
                web.setDescription(mShareBean.description);         //描述

                new ShareAction((Activity) mContext).withMedia(web)
                        .setPlatform(shareMedia)
                        .setCallback(shareListener)
                        .share();
            } else {
                UMImage image = new UMImage(mContext, mShareBean.shareBitmap);
                // The thumbnail is derived from the same bitmap through BitmapUtils.compressMatrix
                // with 0.5f, while the full bitmap stays the main image.
                UMImage thumb = new UMImage(mContext, BitmapUtils.compressMatrix(mShareBean.shareBitmap, 0.5f));
                image.setThumb(thumb);

                new ShareAction((Activity) mContext).withMedia(image)
                        .setPlatform(shareMedia)
                        .setCallback(shareListener)
                        .share();
            }

            // This is posted right after the share is launched, whatever its outcome, but it is
            // skipped if an exception came earlier in the try.
            EventBus.getDefault().post(new EventWxShareClick());
        } catch (Exception e) {

            // Appending "" turns a null exception message into the text "null" before logging.
            WillLogger.e("分享NewShareDialog-share", e.getMessage() + "");

            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here pairs with unregistering in onStop, so EventWxShare is received only
        // while the dialog is started.
        EventBusUtil.registerEventBus(this);
    }


    @Subscribe
    public void onEvent(EventWxShare eventWxShare) {
        // Any EventWxShare closes this dialog, including one posted from elsewhere.
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unRegisterEventBus(this);
    }
}
