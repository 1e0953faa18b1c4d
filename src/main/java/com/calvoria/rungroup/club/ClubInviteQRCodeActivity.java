/*
 * Shows a club invitation card built from three intent extras (club name, logo URL, QR image URL)
 * and lets the user save or share a snapshot of that card. Every button goes through one onClick.
 * Download takes a snapshot, asks for storage write permission, then saves the bitmap to the
 * gallery. The two WeChat buttons check that WeChat is installed, pick a share target and pass the
 * same kind of snapshot to the UMeng share SDK. mShareImage and mShareMedia carry state between
 * these steps, and the SDK needs activity results forwarded to it and a release on destroy.
 */
package com.calvoria.rungroup.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.RunGroupDetailBean;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

/*俱乐部是邀请码*/
public class ClubInviteQRCodeActivity extends BaseActivity implements View.OnClickListener {

    /*封装位图的ImageView*/
    private ImageView ivQrCode;
    /*分享布局*/
    private RelativeLayout mRlShare;
    /*下载*/
    private LinearLayout llDownload;
    /*微信分享*/
    private LinearLayout llWx;
    /*微信朋友圈*/
    private LinearLayout llWxpyq;
    /*跑团名称*/
    private String clubName;
    /*跑团头像*/
    private String clubLogo;
    /*邀请码地址*/
    private String qrCodeUl;
    private ImageView ivClubLogo;
    private ImageView ivBack;
    /*用于分享的图片*/
    private Bitmap mShareImage;
    //分享的媒体
    private SHARE_MEDIA mShareMedia;
    /**
     * The last share payload built by share(). Each share replaces it.
     */
    private UMImage image;
    private TextView tvInviteTxt;


    private TextView ivClubName;


    /**
     * Binds the view fields. It runs from initView, and both initData and initEvent dereference
     * these fields, so they need initView to have run first.
     */
    private void assignViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);

        ivClubLogo = (ImageView) findViewById(R.id.ivClubLogo);
        ivQrCode = (ImageView) findViewById(R.id.ivQrCode);

        ivClubName = (TextView) findViewById(R.id.ivClubName);


        mRlShare = (RelativeLayout) findViewById(R.id.rlShare);
        llDownload = (LinearLayout) findViewById(R.id.llDownload);
        llWx = (LinearLayout) findViewById(R.id.llWx);
        llWxpyq = (LinearLayout) findViewById(R.id.llWxpyq);
        tvInviteTxt = (TextView) findViewById(R.id.tvInviteTxt);

    }

    /**
     * Requests external storage write permission through PermissionX. The snapshot is saved only
     * when allGranted is true; if any permission is denied, nothing is saved.
     */
    private void reqPermission() {
        PermissionX.init(ClubInviteQRCodeActivity.this).permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                .explainReasonBeforeRequest().onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                // The reason dialog appears only before the system prompt, not again after a
                // denial.
                if (beforeRequest) {
                    scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                }
            }
        }).onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                // When the permission is forwarded to settings, this only shows a toast and opens
                // no settings screen, so the save does not happen.
                ToastUtil.showShort("您拒绝了权限");
            }
        }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                if (allGranted) {
                    //申请通过
                    ClubInviteQRCodeActivity.this.requestPermissionSuccess();
                }
            }
        });
    }


    /**
     * Writes mShareImage to the gallery and reports the boolean result in a long toast. It relies
     * on the snapshot that onClick took just before the permission request.
     */
    public void requestPermissionSuccess() {
        if (SaveBitmapToPhoto.saveImageToGallery(ClubInviteQRCodeActivity.this,mShareImage)) {
            ToastUtil.showLong(AppUtils.getApp(),"已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(),"保存失败");
        }
    }

    private void share() {
        // Takes the snapshot again so the shared image matches what is on screen. The caller must
        // set mShareMedia first, as onClick does for each WeChat button.
        mShareImage = ScreenShortUtil.viewScreenShot(ClubInviteQRCodeActivity.this, mRlShare, true);
        image = new UMImage(ClubInviteQRCodeActivity.this, mShareImage);
        // The thumbnail reuses the full bitmap. SCALE tells the SDK to shrink images by scaling.
        UMImage thumb = new UMImage(ClubInviteQRCodeActivity.this, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;
        new ShareAction(ClubInviteQRCodeActivity.this).withMedia(image)
                .setPlatform(mShareMedia)
                .setCallback(shareListener).share();

    }

    /**
     * These keys must match the ones initData reads; the QR URL goes under the key qrCodeUl.
     */
    public static void startAct(Context context, String clubName, String clubLogo, String qrCodeUrl) {
        Intent intent = new Intent(context, ClubInviteQRCodeActivity.class);
        intent.putExtra("clubName", clubName);
        intent.putExtra("clubLogo", clubLogo);
        intent.putExtra("qrCodeUl", qrCodeUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_invite_qrcode;
    }

    @Override
    public void initData() {
        clubName = getIntent().getStringExtra("clubName");
        clubLogo = getIntent().getStringExtra("clubLogo");
        qrCodeUl = getIntent().getStringExtra("qrCodeUl");
        ivClubName.setText(clubName);
        // The club type name comes from the application's current run group. The fixed word 俱乐部 is
        // used only when getCurrentRunGroupInfo returns null.
        RunGroupDetailBean rungroupInfo = BaseApplication.instance().getCurrentRunGroupInfo();

        String invite_txt = "趣动WillGo 邀请您加入"+(rungroupInfo!=null?rungroupInfo.club_type_name:"俱乐部")+"~";

        tvInviteTxt.setText(invite_txt);
        // The logo is loaded as a circle, and the QR code is loaded from a remote URL.
        GlideUtils.loadCircleImage(ClubInviteQRCodeActivity.this, ivClubLogo, clubLogo);
        GlideUtils.loadImageView(ClubInviteQRCodeActivity.this, ivQrCode, qrCodeUl);
        // Rounds the card's corners with a 12 dp radius. setClipToOutline is what makes the
        // outline actually clip the card's drawing.
        mRlShare.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(12)));
        mRlShare.setClipToOutline(true);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        llDownload.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llWxpyq.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Sets a fixed dark status bar color before the views are bound.
        StatusBarUtils.setStatusBarForColor(this,Color.parseColor("#1d1d27"));
        assignViews();
    }


    /**
     * 分享监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrip 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrip 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {

        }

        /**
         * @descrip 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

        }

        /**
         * @descrip 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs these results forwarded so it can complete shares that return to this
        // activity through an activity result.
        UMShareAPI.get(ClubInviteQRCodeActivity.this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Two checks handle back: this id comparison and the ivBack reference in the last branch.
        // Either one finishes the activity.
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v == llDownload) {
            // The snapshot is taken before the permission request because the save callback may
            // run after the user has answered the system dialog.
            mShareImage = ScreenShortUtil.viewScreenShot(ClubInviteQRCodeActivity.this, mRlShare, true);
            reqPermission();
        } else if (v == llWx) {
            // Both WeChat targets stop here with a toast when WeChat is not installed, before any
            // snapshot is taken or share is built.
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(),"您的手机尚未安装微信");
                return;
            }
            mShareMedia = SHARE_MEDIA.WEIXIN;
            share();
        } else if (v == llWxpyq) {

            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(),"您的手机尚未安装微信");
                return;
            }

            mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
            share();

        } else if (v == ivBack) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity.
        UMShareAPI.get(ClubInviteQRCodeActivity.this).release();
    }

}
