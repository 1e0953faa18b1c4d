/*
 * Builds a share card for a club's calendar activities: the club name and logo, a date range, one
 * block per calendar entry and a QR code drawn on a padded white square. The card's buttons send a
 * screenshot of the scrolling content to WeChat chat or moments, save it to the gallery, or close
 * the dialog. The overridden hooks split the setup: initView looks up views and rounds the card's
 * corners, initData fills them, and initEvent routes the four buttons to onClick. The captured
 * bitmap in mShareImage is shared by onClick, share and requestPermissionSuccess, and the QR load
 * callback resets it.
 */
package com.calvoria.zbase.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.adapter.MiniClubCalendarActiveShareAdapter;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.MiniClubActiveListBean;
import com.calvoria.zbase.bean.MiniClubCalendarActiveListBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class MiniClubActiveCalendarShareDialog extends WillBaseDialog implements View.OnClickListener {


    private ImageView ivQrCode;
    private ImageView ivClose;
    private TextView wx;
    private TextView pyq;
    private UMImage image;
    private Context context;
    private TextView pic;
    /**
     * Screenshot of scroll, reused across clicks; null means the next click or save captures a new
     * one.
     */
    private Bitmap mShareImage;
    private LinearLayout llData;
    private TextView tvTimes;
    /**
     * Set by the wx or pyq branch immediately before share() reads it.
     */
    private SHARE_MEDIA mShareMedia;
    private NestedScrollView scroll;
    private TextView tvName;
    private ImageView ivLogo;
    private ConstraintLayout clParent;

    private String club_name;
    private String club_logo;
    private String club_qrcode;
    /**
     * Must hold at least one entry, because initData reads element 0 without a size check; its
     * first and last entries give the date range.
     */
    private List<MiniClubCalendarActiveListBean> mNewActive;

    public MiniClubActiveCalendarShareDialog(Context context, String club_name, String club_logo, String club_qrcode, List<MiniClubCalendarActiveListBean> mNewActive) {
        super(context);
        this.context = context;
        this.club_name = club_name;
        this.club_logo = club_logo;
        this.club_qrcode = club_qrcode;
        this.mNewActive = mNewActive;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_active_calendar_share;
    }

    @Override
    public int setDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        clParent = getmView().findViewById(R.id.clParent);
        ivQrCode = getmView().findViewById(R.id.qrCode);
        ivClose = getmView().findViewById(R.id.ivClose);
        wx = getmView().findViewById(R.id.wx);
        llData = getmView().findViewById(R.id.llData);
        tvName = getmView().findViewById(R.id.tvName);
        ivLogo = getmView().findViewById(R.id.ivLogo);
        pyq = getmView().findViewById(R.id.pyq);
        pic = getmView().findViewById(R.id.pic);
        scroll = getmView().findViewById(R.id.scroll);
        tvTimes = getmView().findViewById(R.id.tvTimes);
        // Clips the card's children to a 15dp rounded outline.
        clParent.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15)));
        clParent.setClipToOutline(true);
    }

    @Override
    public void initData() {
        tvName.setText(club_name);
        GlideUtils.loadCircleImage(context, ivLogo, club_logo);
        Glide.with(context)
                .asBitmap()
                .load(club_qrcode)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Draw the QR code onto a white background with a padded border
                        int padding = SizeUtils.dp2px(10);
                        // The scaled copy only provides a bitmap of the larger size. drawColor
                        // wipes it to white before the original is drawn at its natural size, so a
                        // 300x300 code with 30px padding becomes 360x360 with the code at (30,30)
                        // and a 30px white border.
                        Bitmap target = Bitmap.createScaledBitmap(resource, resource.getWidth() + padding * 2, resource.getHeight() + padding * 2, false);
                        Canvas canvas = new Canvas(target);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(resource, padding, padding, null);
                        ivQrCode.setImageBitmap(BitmapUtils.getCircleBitmap(target));
                        // Drops any capture taken while the code was still missing, so the next
                        // click captures the card with the QR code in it.
                        mShareImage = null;
                    }
                });
        // Keeps the text before the first space of each time. A first entry "d1 09:00" and a last
        // entry "d3 18:00" give "d1~d3", and a single entry gives just "d1". A time with no space
        // is used whole.
        String times = mNewActive.size() > 1 ? mNewActive.get(0).time.split(" ")[0] + "~" + mNewActive.get(mNewActive.size() - 1).time.split(" ")[0] :
                mNewActive.get(0).time.split(" ")[0];
        tvTimes.setText(times);
        // Each entry becomes its own inflated block, with a separate adapter over info.datas,
        // appended to llData in list order.
        for (MiniClubCalendarActiveListBean info : mNewActive) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_mini_club_calendar_active, null, false);
            TextView tvTime = v.findViewById(R.id.tvTime);
            RecyclerView rvList = v.findViewById(R.id.rvList);
            tvTime.setText(info.time);
            RecyclerArrayAdapter<MiniClubActiveListBean> adapter = new MiniClubCalendarActiveShareAdapter(getContext());
            rvList.setAdapter(adapter);
            adapter.addAll(info.datas);
            llData.addView(v);
        }
    }

    @Override
    public void initEvent() {
        wx.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        pyq.setOnClickListener(this);
        pic.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The screenshot is taken on the first click of any button, including close, and then
        // reused until the QR code arrives and clears it.
        if (mShareImage == null) {
            mShareImage = ScreenShortUtil.shotScrollView(scroll);
        }

        // The branches compare the clicked view by identity; each return exits before share()
        // runs, although the screenshot has already been taken.
        if (v == wx) {
            // Both WeChat targets require the app to be installed; without it a toast is shown and
            // nothing is shared.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN;
            share();
        }
        if (v == pyq) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();

        }
        if (v == pic) {
            // Saving happens only in the permission callback, not here.
            reqPermission();
        }
        if (v == ivClose) {
            dismiss();
        }

    }


    /**
     * Casts context to AppCompatActivity, so the dialog must be built with one. The reason dialog
     * appears only before the system prompt, a denial that would need the settings screen only
     * shows a toast, and saving runs only when every permission is granted.
     */
    private void reqPermission() {
        PermissionX.init((AppCompatActivity) context)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(context, 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }


    /**
     * The same bitmap serves as both image and thumbnail, with compressStyle set to SCALE. Casting
     * context to Activity requires the dialog to be created from an activity.
     */
    private void share() {
        image = new UMImage(context, mShareImage);
        UMImage thumb = new UMImage(context, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction((Activity) context).withMedia(image)
                .setPlatform(mShareMedia)
                .share();
    }

    /**
     * Saves the bitmap captured in onClick, taken again if the QR code cleared it meanwhile. The
     * result toast reports whether saveImageToGallery returned true.
     */
    public void requestPermissionSuccess() {
        if (mShareImage == null) {
            mShareImage = ScreenShortUtil.shotScrollView(scroll);
        }
        if (SaveBitmapToPhoto.saveImageToGallery(context, mShareImage))
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        else
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
    }
}
