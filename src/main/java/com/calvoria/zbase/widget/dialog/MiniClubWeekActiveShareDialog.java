/*
 * Shows a full-screen card with a club's name, logo, QR code and weekly activity schedule, and
 * lets the user share a screenshot of the card or save it to the gallery. initView must run before
 * initData and initEvent, because both use the views it finds. initData fills the card and adds
 * one row per WeekActiveBean. Button clicks capture the scroll content into mShareImage, which
 * share and requestPermissionSuccess then read. The QR code loads asynchronously and resets that
 * cache, so the next capture includes the code.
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
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.WeekActiveBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WeekTextUtils;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class MiniClubWeekActiveShareDialog extends WillBaseDialog implements View.OnClickListener {
    private List<WeekActiveBean> shareList;
    private TextView wx;
    private TextView pyq;
    private TextView pic;
    /**
     * Cached screenshot of the scroll content; null means it has to be taken again before sharing
     * or saving.
     */
    private Bitmap mShareImage;
    /**
     * Platform picked by the last share button, read by share().
     */
    private SHARE_MEDIA mShareMedia;
    private UMImage image;
    private Context context;
    private ImageView ivQrCode;
    private NestedScrollView scroll;
    private TextView tvName;
    private ImageView ivLogo;
    private String club_name;
    private String club_logo;
    private ImageView ivClose;
    private String club_qrcode;
    private LinearLayout llParen;
    private LinearLayout llData;

    public MiniClubWeekActiveShareDialog(Context context,String club_name,String club_logo,String club_qrcode, List<WeekActiveBean> shareList) {
        super(context);
        this.context = context;
        this.club_name = club_name;
        this.club_logo = club_logo;
        this.club_qrcode = club_qrcode;
        this.shareList = shareList;
    }

    @Override
    public int setDialogWidth() {
        // Full screen width lets the card span edge to edge, paired with a MATCH_PARENT height.
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int setDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_week_active_share;
    }

    @Override
    public void initData() {
        tvName.setText(club_name);
        GlideUtils.loadCircleImage(context,ivLogo,club_logo);
        // The QR code is loaded as a plain bitmap rather than straight into the view, so a white
        // border can be added before display.
        Glide.with(context)
                .asBitmap()
                .load(club_qrcode)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // At a density where 10dp is 30px, a 200x200 code yields a 260x260 bitmap
                        // with the code drawn at (30,30).
                        int margin = SizeUtils.dp2px(10);

                        // Scaling only produces a bitmap of the padded size; its stretched pixels
                        // are painted over by drawColor below.
                        Bitmap tempBitmap = Bitmap.createScaledBitmap(resource,
                                resource.getWidth() + margin * 2,
                                resource.getHeight() + margin * 2, false);

                        //铺白色底色，再把原图按边距绘制上去，形成白边
                        Canvas cas = new Canvas(tempBitmap);
                        int edgeColor = Color.WHITE;
                        cas.drawColor(edgeColor);
                        float left = margin;
                        float top = margin;

                        cas.drawBitmap(resource, left, top, null);
                        ivQrCode.setImageBitmap(BitmapUtils.getCircleBitmap(tempBitmap));
                        // Clearing the cache makes the next click capture again, so the saved or
                        // shared image includes the QR code that just arrived.
                        mShareImage = null;
                    }
                });
        // First pass marks each row whose week_int equals the previous row's, so a run of entries
        // on the same day shows the day label once. For example, week_int 1,1,3 gives hideFirst
        // false,true,false. Equal values that are not adjacent each show the label again.
        for (int i = 0; i < shareList.size(); i++) {
            boolean hideFirst = false;
            if (i>0 && shareList.get(i).week_int == shareList.get(i-1).week_int){
                hideFirst = true;
            }
            WeekActiveBean bean = shareList.get(i);
            bean.hideFirst = hideFirst;
        }
        // Second pass inflates one row per bean without a parent and appends it to llData. Rows
        // are only ever added, so running initData again would duplicate them.
        for (WeekActiveBean bean : shareList) {
            View viewbItem = LayoutInflater.from(getContext()).inflate(R.layout.item_mini_club_week_active, null, false);
            TextView tvLine = viewbItem.findViewById(R.id.tvLine);
            TextView tvWeek = viewbItem.findViewById(R.id.tvWeek);
            TextView tvTime = viewbItem.findViewById(R.id.tvTime);
            TextView tvTitle = viewbItem.findViewById(R.id.tvTitle);
            TextView tvAddress = viewbItem.findViewById(R.id.tvAddress);
            tvWeek.setText(WeekTextUtils.getWeekStr(bean.week_int));
            tvTime.setText(bean.period_start_time + "-" + bean.period_end_time);
            tvTitle.setText(bean.title);
            tvAddress.setText(bean.address);
            if (bean.hideFirst){
                tvLine.setVisibility(View.GONE);
                // INVISIBLE keeps the day label's space so the time and title stay aligned with
                // the rows above, while the divider line is removed with GONE.
                tvWeek.setVisibility(View.INVISIBLE);
            }
            else {
                tvLine.setVisibility(View.VISIBLE);
                tvWeek.setVisibility(View.VISIBLE);
            }
            llData.addView(viewbItem);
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
    public void initView() {
        llParen = getmView().findViewById(R.id.llParen);
        ivQrCode = getmView().findViewById(R.id.qrCode);
        ivClose = getmView().findViewById(R.id.ivClose);
        wx = getmView().findViewById(R.id.wx);
        llData = getmView().findViewById(R.id.llData);
        tvName = getmView().findViewById(R.id.tvName);
        ivLogo = getmView().findViewById(R.id.ivLogo);
        pyq = getmView().findViewById(R.id.pyq);
        pic = getmView().findViewById(R.id.pic);
        scroll = getmView().findViewById(R.id.scroll);
        llParen.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15)));
        llParen.setClipToOutline(true);
    }

    @Override
    public void onClick(View view) {
        // The scroll content is captured once, on the first click of any button including close,
        // and reused until the QR code arrives and clears it. Sharing and saving both read this
        // cached bitmap, so it must exist
        // before the branches below.
        if (mShareImage == null)
            mShareImage = ScreenShortUtil.shotScrollView(scroll);
        // Each button has its own if, and a click comes from one view, so at most one branch acts.
        if (view == wx) {
            // Sharing goes ahead only when the chat app is reported installed; otherwise a toast
            // is shown and mShareMedia is left unchanged.
            if (BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                mShareMedia = SHARE_MEDIA.WEIXIN;
                share();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
            }
        }
        if (view == pyq) {
            if (BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                share();
            } else {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
            }
        }
        if (view == pic) {
            // Saving waits for storage permission and continues in requestPermissionSuccess once
            // every permission is granted.
            reqPermission();
        }
        if (view == ivClose){
            dismiss();
        }
    }

    private void reqPermission() {
        // PermissionX needs the host activity, so the context given to the constructor has to be
        // an AppCompatActivity.
        PermissionX.init(((AppCompatActivity) context))
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is shown only before the system prompt; when called
                        // after a denial, this callback does nothing.
                        if (beforeRequest) {
                            PermissionReasonDialog dialog = new PermissionReasonDialog(context, 4, deniedList);
                            scope.showRequestReasonDialog(dialog);
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // A permanent denial only shows a toast and does not open the settings
                        // screen.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // If any permission is denied, nothing is saved and no message is shown
                        // here.
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    public void requestPermissionSuccess() {
        // mShareImage was captured in onClick, but a QR code arriving during the permission
        // request clears it, so it is taken again then.
        if (mShareImage == null)
            mShareImage = ScreenShortUtil.shotScrollView(scroll);
        // The toast reflects the boolean returned by saveImageToGallery.
        if (SaveBitmapToPhoto.saveImageToGallery(context, mShareImage)) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
    }

    private void share() {
        // The same screenshot serves as both the shared image and its thumbnail, with SCALE
        // compression applied to the image.
        image = new UMImage(context, mShareImage);
        UMImage thumb = new UMImage(context, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        // ShareAction takes an Activity, so this cast also relies on the dialog's context being
        // one.
        new ShareAction((Activity) context).withMedia(image).setPlatform(mShareMedia).share();
    }
}
