/*
 * Full-screen invite card that shows a club's QR code and offers two actions: share a mini program
 * page for the club through ShareMiniProgramUtils, or save a screenshot of the card to the gallery
 * after a storage permission request. The screenshot of clParent is taken on the first click of
 * any button and kept in shareBitmap. Nothing resets it, so every later save reuses that first
 * capture. The overridden hooks split the setup into view lookup, QR loading and click wiring.
 */
package com.calvoria.zbase.widget.dialog;

import android.Manifest;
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
import com.calvoria.zbase.share.ShareMiniProgramUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ScreenShortUtil;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.SizeUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.MyViewOutlineProvider;

import java.util.List;

public class MiniClubActiveShareDialog extends WillBaseDialog implements View.OnClickListener {
    private ImageView ivBg;
    private ImageView ivQrCode;
    private ImageView ivClose;
    private TextView wx;
    private TextView download;
    private Context context;
    private ConstraintLayout clParent;
    /**
     * Filled on the first button click and never cleared; requestPermissionSuccess saves this
     * bitmap.
     */
    private Bitmap shareBitmap;
    private String qrcode;
    /**
     * Only used to build the query of the shared mini program path.
     */
    private int club_id;

    public MiniClubActiveShareDialog(Context context, String qrcode,int club_id) {
        super(context);
        this.context = context;
        this.qrcode = qrcode;
        this.club_id = club_id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_active_share;
    }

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
        clParent = getmView().findViewById(R.id.clParent);
        ivBg = getmView().findViewById(R.id.ivBg);
        ivQrCode = getmView().findViewById(R.id.ivQrCode);
        ivClose = getmView().findViewById(R.id.ivClose);
        wx = getmView().findViewById(R.id.wx);
        download = getmView().findViewById(R.id.download);
        TextView tip = getmView().findViewById(R.id.tip);
        // Clips the card's children to a 15dp rounded outline.
        clParent.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15)));
        clParent.setClipToOutline(true);
    }

    @Override
    public void initData() {
        GlideUtils.loadOriginalImageView(context, ivQrCode, qrcode);
    }

    @Override
    public void initEvent() {
        wx.setOnClickListener(this);
        download.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast requires context to be an Activity. Close also triggers this capture, since it
        // comes before the branch tests.
        if (shareBitmap == null) {
            shareBitmap = ScreenShortUtil.viewScreenShot((Activity) context,clParent,true);
        }
        if (v == wx) {
            // Title, cover link and program id are fixed; only the path varies, so a club_id of 42
            // shares "...index?clubId=42&share=1". This share does not use shareBitmap.
            ShareMiniProgramUtils.shareMiniProgram(context,
                    "邀请分享者",
                    "",
                    "https://img.example/share/invite_cover.png",
                    "YOUR_MINI_PROGRAM_ID",
                    "/packageMiniClub/pages/activity/invite/index?clubId="+club_id+"&share=1");
        }
        if (v == download) {
            reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(v==ivClose){
            dismiss();
        }
    }


    /**
     * Same permission flow as the calendar share dialog. The reason dialog appears only before the
     * system prompt, a denial that would need the settings screen only shows a toast, and saving
     * runs only when all permissions are granted.
     */
    private void reqPermission(String... permissions) {
        PermissionX.init((AppCompatActivity) context)
                .permissions(permissions)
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
     * The toast reports whether saveImageToGallery returned true.
     */
    public void requestPermissionSuccess() {
        if (SaveBitmapToPhoto.saveImageToGallery(context, shareBitmap))
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        else
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
    }
}
