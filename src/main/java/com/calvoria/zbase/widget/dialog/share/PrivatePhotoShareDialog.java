/*
 * Full-screen dialog that shows a bitmap and offers WeChat chat, Moments, or saving to the
 * gallery. setData has to supply the context and bitmap before initData runs, because the
 * constructor does not keep the context and the handlers cast mContext to Activity. The first
 * share or save click screenshots rlImg into bmp, and that bitmap is reused afterwards. Saving
 * writes bmp, while sharing sends mShareImage through Umeng. isSharing blocks repeat shares until
 * a listener callback or an EventWxShare clears it, and onStop unregisters from EventBus and
 * releases UMShareAPI.
 */
package com.calvoria.zbase.widget.dialog.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.eventbus.EventWxShare;
import com.calvoria.zbase.bean.eventbus.EventWxShareClick;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.WillBaseDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PrivatePhotoShareDialog extends WillBaseDialog {
    private Context mContext;
    private LinearLayout llWx;
    private LinearLayout llPyq;
    private LinearLayout llDownload;
    private ImageView ivClose;
    private Bitmap mShareImage;
    private ImageView mIvShareImage;
    private SHARE_MEDIA mShareMedia;
    private UMImage image;
    /**
     * Chosen channel: 1 is WeChat chat, 2 is Moments and 3 is save. Each click handler sets it
     * before it is read.
     */
    private int mShareCannel;
    /**
     * Screenshot of rlImg, taken on the first share or save click and reused for all later clicks.
     */
    private Bitmap bmp;
    /**
     * Set by toShare while a share is in flight, and cleared by every shareListener callback and
     * by onEvent.
     */
    private boolean isSharing;
    private RelativeLayout rlImg;

    public PrivatePhotoShareDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_private_photo_share;
    }

    @Override
    public void initData() {
        // Registration happens here, not in onStart, and is undone in onStop.
        EventBusUtil.registerEventBus(this);
        // This shows whatever bitmap setData stored, and it is null if setData was not called
        // first.
        mIvShareImage.setImageBitmap(mShareImage);
        // The outline provider gets 15dp converted to pixels, and setClipToOutline makes rlImg
        // draw only inside that outline.
        rlImg.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15)));
        rlImg.setClipToOutline(true);
    }

    @Override
    public void initEvent() {
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is stored before toShare, because onShare reads it through toShare.
                mShareCannel = 1;
                // Only the first click of any button captures the screenshot, so changes to rlImg
                // after that are not reflected in bmp.
                if (bmp==null) {
                    bmp = ScreenShortUtil.viewScreenShot((Activity) mContext, rlImg, true);
                }
                toShare();
            }
        });

        llPyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareCannel = 2;
                if (bmp==null) {
                    bmp = ScreenShortUtil.viewScreenShot((Activity) mContext, rlImg, true);
                }
                toShare();
            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareCannel = 3;
                if (bmp==null) {
                    bmp = ScreenShortUtil.viewScreenShot((Activity) mContext, rlImg, true);
                }
                // The saved image is the screenshot bmp, not mShareImage. The save is not guarded
                // by isSharing, and the returned flag picks the toast.
                boolean b = SaveBitmapToPhoto.saveImageToGallery(mContext, bmp);
                if (b) {
                    ToastUtil.showShort("保存成功");
                }else {
                    ToastUtil.showShort("保存失败，请检查存储权限");
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void toShare() {
        // While a share is in flight, further share clicks are ignored, so a double tap launches
        // only one ShareAction.
        if (!isSharing) {
            isSharing = true;
            onShare(mShareCannel);
        }
    }

    @Override
    public void initView() {
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        llWx = (LinearLayout) getmView().findViewById(R.id.llWx);
        llPyq = (LinearLayout) getmView().findViewById(R.id.llPyq);
        llDownload = (LinearLayout) getmView().findViewById(R.id.llDownload);
        mIvShareImage = (ImageView) getmView().findViewById(R.id.ivShareImage);
        rlImg = (RelativeLayout) getmView().findViewById(R.id.rlImg);
    }

    @Override
    public int setDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }


    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享成功的回调
            isSharing = false;
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败的回调
            isSharing = false;
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消的回调
            isSharing = false;
        }
    };

    private void onShare(int shareCannel) {
        // Only 1 and 2 set mShareMedia; toShare, the only caller of onShare, is reached only from
        // the handlers that set 1 or 2.
        switch (shareCannel) {
            case 1: //分享到微信
                mShareMedia = SHARE_MEDIA.WEIXIN;
                break;
            case 2: //分享到朋友圈
                mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
        }
        // Both the image and its thumbnail are built from mShareImage, and the screenshot bmp is
        // not used for sharing.
        image = new UMImage(mContext, mShareImage);
        UMImage umImage = new UMImage(mContext, mShareImage);
        image.setThumb(umImage);
        // SCALE is the Umeng compression style applied to this image before it is handed to the
        // platform.
        image.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction((Activity) mContext).withMedia(image)
                .setPlatform(mShareMedia)
                .setCallback(shareListener)
                .share();
        //统计自己点击微信分享
        EventBus.getDefault().post(new EventWxShareClick());
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBusUtil.unRegisterEventBus(this);
        // mContext is null when setData never ran, and in that case the Umeng release is skipped.
        if (mContext != null)
            UMShareAPI.get(mContext).release();

    }

    @Subscribe
    public void onEvent(EventWxShare eventWxShare) {
        // An EventWxShare posted elsewhere, such as by NewShareDialog's listener on success, also
        // clears the in-flight guard.
        isSharing = false;
    }

    /**
     * Has to run before initData, since both the displayed image and the Activity cast depend on
     * these two fields.
     */
    public void setData(Context context, Bitmap image) {
        this.mContext = context;
        this.mShareImage = image;
    }
}
