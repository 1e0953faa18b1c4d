/*
 * Shows a full-screen card for a club with its name, description, a rounded background image, a
 * row of fan faces and a QR code framed in white and cut to a circle. On the first button click
 * the card view clParent is screenshotted into shareBitmap. The WeChat and Moments buttons hand
 * that bitmap to the Umeng share flow, and the download button goes through a PermissionX storage
 * request before writing it to the gallery. The QR loader clears shareBitmap once the code is
 * drawn, so a capture taken earlier is replaced on the next click or save. context must be an
 * Activity for capture and sharing, and an AppCompatActivity for the permission request.
 */
package com.calvoria.zbase.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.calvoria.zbase.bean.MiniClubFansBean;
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
import com.calvoria.zbase.widget.dialog.adapter.MiniClubShareFaceAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MiniClubShareType1Dialog extends WillBaseDialog implements View.OnClickListener {

    private Context context;
    private String qrcode;
    private String bg;
    private String name;
    private List<MiniClubFansBean> clubFansList;
    private String desc;
    private String clubTypeStr;

    private TextView wx;
    private TextView pyq;
    private TextView download;
    private ImageView ivQrCode;
    private ImageView ivImg;
    private RecyclerView rvFace;
    private TextView tvName;
    private TextView tvDesc;
    private ImageView ivClose;
    private ConstraintLayout clParent;
    private ImageView ivFace;

    /**
     * Snapshot of clParent used by onClick, share and requestPermissionSuccess; null means no
     * capture has been taken yet, or the QR code has loaded since the last one.
     */
    private Bitmap shareBitmap;

    /**
     * Umeng share callbacks: a completed share posts EventWxShare(1) and reports a "miniclub"
     * share through a presenter built with a null argument; an error shows a toast and logs the
     * throwable, while start and cancel do nothing.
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
     * Only stores the arguments; views are bound and filled later by initView and initData.
     * clubFansList may be null, which initData treats like a short list.
     */
    public MiniClubShareType1Dialog(Context context, String name, String bg, String qrcode, String desc,String clubTypeStr, List<MiniClubFansBean> clubFansList) {
        super(context);
        this.context = context;
        this.name = name;
        this.bg = bg;
        this.qrcode = qrcode;
        this.clubFansList = clubFansList;
        this.desc = desc;
        this.clubTypeStr = clubTypeStr;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_miniclub_share_type1;
    }

    /**
     * Screen-sized width and height make the dialog cover the whole display.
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
        ivImg = getmView().findViewById(R.id.ivImg);
        ivQrCode = getmView().findViewById(R.id.ivQrCode);
        ivClose = getmView().findViewById(R.id.ivClose);
        tvName = getmView().findViewById(R.id.tvName);
        wx = getmView().findViewById(R.id.wx);
        pyq = getmView().findViewById(R.id.pyq);
        download = getmView().findViewById(R.id.download);
        tvDesc = getmView().findViewById(R.id.tvDesc);
        rvFace = getmView().findViewById(R.id.rvFace);
        ivFace = getmView().findViewById(R.id.ivFace);
        // Rounds clParent to a 15 dp outline and clips its drawing to that shape.
        clParent.setOutlineProvider(new MyViewOutlineProvider(SizeUtils.dp2px(15f)));
        clParent.setClipToOutline(true);
    }

    @Override
    public void initData() {
        tvName.setText(name);
        // The QR code loads asynchronously as a bitmap, so until it arrives ivQrCode stays empty.
        Glide.with(context).asBitmap().load(qrcode).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Put a white border around the QR code before cutting it into a circle
                int frameWidth = SizeUtils.dp2px(4f);
                // The scaled copy serves only as a canvas of the larger size: its scaled pixels
                // are painted over with white, and the original is drawn at offset (frameWidth,
                // frameWidth). With a 200 x 200 code and a frameWidth of 12 px, this gives a 224 x
                // 224 bitmap with a 12 px white band on each side.
                Bitmap withFrame = Bitmap.createScaledBitmap(
                        resource,
                        resource.getWidth() + (frameWidth * 2),
                        resource.getHeight() + (frameWidth * 2),
                        false);
                Canvas frameCanvas = new Canvas(withFrame);
                frameCanvas.drawColor(Color.WHITE);
                frameCanvas.drawBitmap(resource, frameWidth, frameWidth, null);
                // getCircleBitmap then cuts the framed image into a circle, so the white band
                // forms the outer edge around the code.
                ivQrCode.setImageBitmap(BitmapUtils.getCircleBitmap(withFrame));
                // Drops any earlier capture so the next click or save screenshots the card again,
                // now with the QR code in it.
                shareBitmap = null;
            }
        });
        GlideUtils.loadRoundImageView(context, ivImg, bg, 8);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Horizontal with reverse layout, so the first fan is placed at the end of the row and
        // later ones extend back toward the start.
        layoutmanager.setReverseLayout(true);
        rvFace.setLayoutManager(layoutmanager);
        RecyclerArrayAdapter<MiniClubFansBean> mAdapter = new MiniClubShareFaceAdapter(context);
        rvFace.setAdapter(mAdapter);
        // Fewer than five fans, or no list at all, shows the ivFace placeholder and leaves the
        // adapter empty; five or more are all added. For example, 4 fans gives the placeholder and
        // 5 gives five faces.
        if (clubFansList == null || clubFansList.size() < 5) {
            ivFace.setVisibility(View.VISIBLE);
        } else {
            mAdapter.addAll(clubFansList);
        }
        tvDesc.setText(desc);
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
        // Captured on the first click of any button including close, and reused by every later
        // share and save until the QR code arrives and clears it.
        if (shareBitmap == null) {
            // The cast requires context to be an Activity; this line sits outside any try, so any
            // other Context type throws ClassCastException here.
            shareBitmap = ScreenShortUtil.viewScreenShot((Activity) context, clParent, true);
        }
        // These are separate if statements rather than else-if, but since v is a single view only
        // one branch matches per click.
        if (v == wx) {
            share(SHARE_MEDIA.WEIXIN);
        }
        if (v == pyq) {
            share(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if (v == download) {
            // Saving does not happen here; it runs in requestPermissionSuccess only after
            // PermissionX reports the permission granted.
            reqPermission("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (v == ivClose) {
            dismiss();
        }
    }

    /**
     * Wraps shareBitmap as the shared image, adds a thumbnail made by compressMatrix with factor
     * 0.5, and starts the Umeng share with shareListener. Any exception while building or starting
     * the share is logged, reported by a toast and closes the dialog. Share results arrive later
     * through shareListener, not here.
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
        // The cast requires an AppCompatActivity. With explainReasonBeforeRequest, PermissionX
        // calls the reason callback before the system prompt with beforeRequest true, and this
        // shows PermissionReasonDialog; calls with beforeRequest false show nothing.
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
                        // Permissions that are denied for good only get a toast; the user is not
                        // sent to the settings screen.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        // Only a full grant saves the image; any denial ends the flow with no
                        // further message from this callback.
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
        // Saves the bitmap captured in onClick, taken again if the QR code cleared it meanwhile.
        // The toast reports whether the save succeeded.
        if (shareBitmap == null) {
            shareBitmap = ScreenShortUtil.viewScreenShot((Activity) context, clParent, true);
        }
        boolean b = SaveBitmapToPhoto.saveImageToGallery(context, shareBitmap);
        if (b) {
            ToastUtil.showLong(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showLong(AppUtils.getApp(), "保存失败");
        }
    }
}
