/*
 * Shows a full-screen poster with a QR code image and buttons to share the poster to the WEIXIN or
 * WEIXIN_CIRCLE platforms through the Umeng share library, save it to the gallery, or close. The
 * first button tap captures the poster layout clParent into shareBitmap, and both sharing and
 * saving reuse it. Sharing goes through share and reports through shareListener. Saving first
 * requests the storage permission with PermissionX and writes the image only once every requested
 * permission is granted. The context is cast to Activity and AppCompatActivity, so it must be one.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 机构分享弹窗  图片
 */
public class OrgShareType2Dialog extends WillBaseDialog implements View.OnClickListener {

    private ConstraintLayout clParent;
    private  ImageView ivQrCode;
    private String qrcode;
    private ImageView ivClose;
    private TextView wx,pyq,download;
    /**
     * Null until the first click. After that, every later share or save uses the same capture, so
     * poster changes made after that tap are not included.
     */
    private Bitmap shareBitmap;// 海报界面截图

    /**
     * Kept so it can be cast to Activity for sharing and screenshots and to AppCompatActivity for
     * PermissionX.
     */
    private Context context;
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // A successful share posts EventWxShare(1) on the default EventBus and reports the
        // finished share with the "miniclub" key through a new TodayShareTaskPresenter.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            EventBus.getDefault().post(new EventWxShare(1));
            new TodayShareTaskPresenter(null).finishShare("miniclub");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure only shows a toast and logs; the dialog stays open.
            ToastUtil.showShort(AppUtils.getApp(),"微信授权失败，请重试");
            WillLogger.e("微信授权",t.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    public OrgShareType2Dialog(Context context, String qrcode) {
        super(context);
        this.context = context;
        this.qrcode = qrcode;
    }

    /**
     * 申请权限
     *
     * @param permissions
     */
    private void reqPermission(String... permissions) {
        // Throws ClassCastException if the context is not an AppCompatActivity.
        PermissionX.init((AppCompatActivity) context)
                .permissions(permissions)
                .explainReasonBeforeRequest()//在申请前弹出解释
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is shown only before the system prompt; when
                        // beforeRequest is false nothing is shown here.
                        if (beforeRequest) {
                            PermissionReasonDialog permissionReasonDialog = new PermissionReasonDialog(context, 4, deniedList);
                            scope.showRequestReasonDialog(permissionReasonDialog);
                        }
                    }
                }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // If any permission is denied, nothing is saved.
                if (allGranted) {
                    requestPermissionSuccess();
                }
            }
        });
    }

    /**
     * 分享
     *
     * @param media SHARE_MEDIA 分享类型
     */
    private void share(SHARE_MEDIA media) {
        try {
            // The full capture is the shared image, and a copy from compressMatrix with factor
            // 0.5f is its thumbnail.
            UMImage image = new UMImage(context, shareBitmap);
            image.setThumb(new UMImage(context, BitmapUtils.compressMatrix(shareBitmap, 0.5f)));
            new ShareAction((Activity) context)
                    .withMedia(image)
                    .setPlatform(media)
                    .setCallback(shareListener)
                    .share();
        } catch (Exception e) {
            // Any exception from building or starting the share, including a failed Activity cast,
            // is logged and shown in a toast and closes the dialog.
            WillLogger.e("分享NewShareDialog-share", "" + e.getMessage());
            ToastUtil.showShort(AppUtils.getApp(), "分享失败");
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_org_share_type2;
    }

    @Override
    public void initData() {
        GlideUtils.loadOriginalImageView(context,ivQrCode,qrcode);
    }

    @Override
    public void initEvent() {
        wx.setOnClickListener(this);
        pyq.setOnClickListener(this);
        download.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    @Override
    public void initView() {
        clParent = (ConstraintLayout) getmView().findViewById(R.id.clParent);
        ivQrCode = (ImageView) getmView().findViewById(R.id.ivQrCode);
        ivClose = (ImageView) getmView().findViewById(R.id.ivClose);
        wx = (TextView) getmView().findViewById(R.id.wx);
        pyq = (TextView) getmView().findViewById(R.id.pyq);
        download = (TextView) getmView().findViewById(R.id.download);

        // Rounds the poster's corners with a 15dp outline and clips its children to that shape.
        clParent.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15)));
        clParent.setClipToOutline(true);

    }

    @Override
    public int setDialogWidth() {
        // Width and height are both the screen size, so the dialog fills the screen.
        return ScreenUtils.getScreenWidth();
    }
    @Override
    public int setDialogHeight() {
        return ScreenUtils.getScreenHeight();
    }

    @Override
    public void onClick(View v) {
        // The capture happens on any first tap, even on ivClose. It lies outside share's try
        // block, so a failure here is not caught there.
        if (shareBitmap == null) {
            //屏幕截图
            shareBitmap = ScreenShortUtil.viewScreenShot((Activity) context, clParent,true);
        }
        if(v==wx){
            share(SHARE_MEDIA.WEIXIN);
        }
        if(v==pyq){
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if(v==download){
            // Saving happens in requestPermissionSuccess, which is reached only through the
            // permission callback.
            reqPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if(v==ivClose){
            dismiss();
        }
    }

    /**
     * 申请权限成功之后调用
     */
    public void requestPermissionSuccess() {
        // Writes the cached capture. The result of saveImageToGallery picks the saved or failed
        // toast, and the dialog stays open either way.
        if (SaveBitmapToPhoto.saveImageToGallery(context, shareBitmap)) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }

    }
}
