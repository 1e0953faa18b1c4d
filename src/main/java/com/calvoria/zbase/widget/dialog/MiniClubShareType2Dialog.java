/*
 * Shows a full-screen card with a club's name, a QR code and a line inviting viewers to scan and
 * join the club type given as clubTypeStr. On the first click of any button the card view clParent
 * is screenshotted into shareBitmap, and that capture stays for the dialog's life because nothing
 * here clears it. The WeChat and Moments buttons pass that bitmap to the Umeng share flow. The
 * download button requests storage permission through PermissionX and writes the bitmap to the
 * gallery once the permission is granted. context must be an Activity for capture and sharing, and
 * an AppCompatActivity for the permission request.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.zbase.R;
import com.calvoria.zbase.bean.eventbus.EventWxShare;
import com.calvoria.zbase.statistics.TodayShareTaskPresenter;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniClubShareType2Dialog extends WillBaseDialog implements View.OnClickListener {

    private Context context;
    private String qrcode;
    private String name;
    private String clubTypeStr;

    private TextView wx;
    private TextView pyq;
    private TextView download;
    private ImageView ivQrCode;
    private TextView tvName;
    private TextView tv1;
    private ImageView ivClose;
    private ConstraintLayout clParent;

    /**
     * Set by the first onClick and never reset here, so every later share and save reuses that
     * same capture.
     */
    private Bitmap shareBitmap;

    /**
     * A completed share posts EventWxShare(1) and reports a "miniclub" share through a presenter
     * built with a null argument; errors show a toast and are logged, while start and cancel are
     * ignored.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            EventBus.getDefault().post(new EventWxShare(1));
            TodayShareTaskPresenter mTodayShareTaskPresenter = new TodayShareTaskPresenter(null);
            mTodayShareTaskPresenter.finishShare("miniclub");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShort(AppUtils.getApp(), "微信授权失败，请重试");
            WillLogger.e("微信授权", t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * Only stores the values; no view exists until initView runs.
     */
    public MiniClubShareType2Dialog(Context context, String name, String qrcode,String clubTypeStr) {
        super(context);
        this.context = context;
        this.name = name;
        this.qrcode = qrcode;
        this.clubTypeStr=clubTypeStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_share_type2;
    }

    /**
     * Screen-sized width and height make the dialog fill the display.
     */
    @Override
    public int setDialogWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    public int setDialogHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void initView() {
        clParent=getmView().findViewById(R.id.clParent);
        ivQrCode = getmView().findViewById(R.id.ivQrCode);
        ivClose = getmView().findViewById(R.id.ivClose);
        tvName = getmView().findViewById(R.id.tvName);
        wx = getmView().findViewById(R.id.wx);
        pyq = getmView().findViewById(R.id.pyq);
        download = getmView().findViewById(R.id.download);
        tv1=getmView().findViewById(R.id.tv1);
        // Clips clParent, the same view later captured for sharing, to a 15 dp rounded outline.
        clParent.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15f)));
        clParent.setClipToOutline(true);
    }

    @Override
    public void initData() {
        tvName.setText(name);
        // GlideUtils loads the QR code asynchronously, so a capture taken before the image appears
        // does not include it.
        GlideUtils.loadOriginalImageView(context,ivQrCode,qrcode);
        // String concatenation turns a null clubTypeStr into the text "null".
        tv1.setText("扫一扫关注和加入"+clubTypeStr);
    }

    @Override
    public void initEvent() {
        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        download.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The capture comes before the branches so that both share and the permission-driven save
        // find a bitmap. The cast sits outside any try and throws ClassCastException if context is
        // not an Activity.
        if (shareBitmap == null) {
            shareBitmap = ScreenShortUtil.viewScreenShot((Activity) context, clParent, true);
        }
        if (v == wx) {
            share(SHARE_MEDIA.WEIXIN);
        }
        if (v == pyq) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if (v == download) {
            reqPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (v == ivClose) {
            dismiss();
        }
    }

    /**
     * Builds the shared image plus a thumbnail from compressMatrix with factor 0.5, then starts
     * the Umeng share. Failures while doing so are logged, shown as a toast and close the dialog;
     * share outcomes come back through shareListener.
     */
    private void share(SHARE_MEDIA platform) {
        try {
            UMImage image = new UMImage(context, shareBitmap);
            UMImage thumb = new UMImage(context, BitmapUtils.compressMatrix(shareBitmap,0.5f));
            image.setThumb(thumb);
            new ShareAction((Activity) context)
                    .withMedia(image)
                    .setPlatform(platform)
                    .setCallback(shareListener).share();
        } catch (Exception e) {
            WillLogger.e("分享NewShareDialog-share", "" + e.getMessage());
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            dismiss();
        }
    }

    /**
     * 统一请求下权限
     *
     * @param permissions
     */
    private void reqPermission(String... permissions) {
        // The reason dialog appears only in the explanation shown before the request; a permanent
        // denial only shows a toast; and requestPermissionSuccess runs only when every permission
        // is granted.
        PermissionX.init((AppCompatActivity) context)
                .permissions(permissions)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(context, 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }

    /**
     * 申请权限成功
     */
    public void requestPermissionSuccess() {
        // Depends on onClick having filled shareBitmap before reqPermission, which the download
        // path ensures; if called directly before any click, it passes null.
        boolean b = SaveBitmapToPhoto.saveImageToGallery(context, shareBitmap);
        if (b) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }
    }
}
