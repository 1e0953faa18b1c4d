/*
 * Shows an invite card for a group with its name, logo and a QR code, and lets the user save the
 * card to the gallery or share it as an image to WeChat chats or Moments. startAct passes the
 * company name, logo URL and a share URL. initData pulls code and inviteid out of that URL's query
 * and asks GetShareQrCodePresenter for the QR image, which arrives in setShareQrCode. Saving and
 * sharing both take a screenshot of the mRlShare layout, so whatever it shows at tap time is what
 * gets saved or sent. Saving waits for storage permission, and sharing goes through the Umeng
 * share SDK, whose activity results and release are handled in onActivityResult and onDestroy.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.miniclub.GetShareQrCodePresenter;
import com.calvoria.zbase.miniclub.IGetShareQrCodeView;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.tencent.qcloud.tuikit.tuichat.util.RoundOutlineProvider;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class RunGroupInviteQRCodeActivity extends BaseActivity implements View.OnClickListener, IGetShareQrCodeView {
    private TextView mName;
    private ImageView mQrcode;
    private TextView mDownload;
    private ImageView close;
    private TextView title;
    private TextView mWx;
    private TextView mPyq;
    private ImageView ivLogo;
    private RelativeLayout mRlShare;
    /**
     * Latest screenshot of mRlShare; the download tap sets it before asking for permission, and
     * requestPermissionSuccess reads it once permission is granted.
     */
    private Bitmap mShareImage;
    private String company;

    /**
     * 友盟分享
     */
    //分享的图片
    private UMImage image;

    //分享的平台
    private SHARE_MEDIA mShareMedia;

    /**
     * 友盟分享的回调
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Passed to every ShareAction; none of the four callbacks acts, so share start, success,
        // failure and cancel produce no feedback on this screen.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };
    private GetShareQrCodePresenter mPresenter;
    /**
     * Raw invite URL from the intent; only its code and inviteid query values are used.
     */
    private String share_url;

    private void assignViews() {
        mName = (TextView) findViewById(R.id.name);
        mQrcode = (ImageView) findViewById(R.id.qrcode);
        // The radius is half the margin_155 dimension, so 310 px gives 155 px; clipToOutline must
        // be on for the outline to trim the image.
        int radio = getResources().getDimensionPixelSize(R.dimen.margin_155) / 2;
        mQrcode.setOutlineProvider(new RoundOutlineProvider(radio));
        mQrcode.setClipToOutline(true);
        mDownload = (TextView) findViewById(R.id.download);
        mWx = (TextView) findViewById(R.id.wx);
        mPyq = (TextView) findViewById(R.id.pyq);
        mRlShare = (RelativeLayout) findViewById(R.id.rl_share);
        title = (TextView) findViewById(R.id.title);
        close = (ImageView) findViewById(R.id.close);
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through PermissionX. The reason dialog appears only when
     * beforeRequest is true, that is, before the system prompt. If the user is pushed toward
     * settings, only a toast appears. The save runs only when every requested permission is
     * granted.
     */
    private void reqPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        if (beforeRequest) {
                            PermissionReasonDialog dialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                            scope.showRequestReasonDialog(dialog);
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    requestPermissionSuccess();
                }
            }
        });
    }

    /**
     * Takes a new screenshot of the card at share time and uses that one bitmap as both image and
     * thumbnail, with scale compression. It sends to the platform in mShareMedia, which onClick
     * sets just before calling here.
     */
    private void share() {
        mShareImage = ScreenShortUtil.viewScreenShot(RunGroupInviteQRCodeActivity.this, mRlShare, true);
        image = new UMImage(RunGroupInviteQRCodeActivity.this, mShareImage);
        UMImage thumb = new UMImage(RunGroupInviteQRCodeActivity.this, mShareImage);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        new ShareAction(RunGroupInviteQRCodeActivity.this).withMedia(image)
                .setPlatform(mShareMedia)
                .setCallback(shareListener).share();
    }

    /**
     * initData reads the three extras back under the same keys; share_url needs code and inviteid
     * query parameters, or the screen closes right after opening.
     */
    public static void startAct(Activity activity, String companyName, String logo, String url) {
        Intent intent = new Intent(activity, RunGroupInviteQRCodeActivity.class);
        intent.putExtra("company", companyName);
        intent.putExtra("logo", logo);
        intent.putExtra("share_url", url);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite_qrcode;
    }

    @Override
    public void initData() {
        title.setText("二维码邀请");
        company = getIntent().getStringExtra("company");
        share_url = getIntent().getStringExtra("share_url");
        String logo = getIntent().getStringExtra("logo");
        mName.setText(company);
        GlideUtils.loadCircleImage(this, ivLogo, logo);
        mPresenter = new GetShareQrCodePresenter(this);

        Uri uri = Uri.parse(share_url);
        // 通过getQueryParameter()方法获取参数的值
        String code = uri.getQueryParameter("code");
        String inviteid = uri.getQueryParameter("inviteid");
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(inviteid)) {
            ToastUtil.showShort("请稍后重试");
            finish();
            return;
        }
        mPresenter.getShareUrl(1, "code=" + code + "&inviteid=" + inviteid, "packageGroup/pages/linkInvite/index");
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
    }

    @Override
    public void initEvent() {
        mDownload.setOnClickListener(this);
        mWx.setOnClickListener(this);
        mPyq.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void initView() {
        //修改状态栏的背景色
        StatusBarUtils.setStatusBarForColor(this, ContextCompat.getColor(this, R.color.color_FFFFFF));
        //修改状态栏的文字颜色
        StatusBarUtils.changeDarkBarIcons(this, false);
        // The status bar colors are set before the views are looked up; assignViews must run
        // before initData, which writes into title, mName and ivLogo.
        assignViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so it can finish share flows that return
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Download captures the card first and only then asks for permission, so the saved image
        // is the card as it looked at the tap, even if the grant comes later. Both WeChat targets
        // check that WeChat is installed and stop with a toast if it is not.
        if (v == close) {
            finish();
        } else if (v == mDownload) {
            mShareImage = ScreenShortUtil.viewScreenShot(RunGroupInviteQRCodeActivity.this, mRlShare, true);
            reqPermission();
        } else if (v == mWx) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            } else {
                mShareMedia = SHARE_MEDIA.WEIXIN;
                share();
            }
        } else if (v == mPyq) {
            if (!BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            } else {
                mShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                share();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity; the null check covers a destroy that happens
        // before initData created the presenter.
        UMShareAPI.get(this).release();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    /**
     * Runs only after every requested permission is granted; saves the screenshot taken at the
     * download tap and reports the result with a long toast.
     */
    public void requestPermissionSuccess() {
        if (SaveBitmapToPhoto.saveImageToGallery(this, mShareImage))
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        else
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
    }

    @Override
    public void setShareQrCode(String value) {
        // Receives the QR image location from the presenter and loads it into the rounded mQrcode
        // view.
        GlideUtils.loadImageView(this, mQrcode, value);
    }
}
