/*
 * Shows one avatar image full screen in a zoomable PhotoView and lets the user save it to the
 * photo gallery. initData reads the image address from the StartAvatarImgActivity extra and loads
 * it with Glide. LocalImageAvatarBean events posted on the event bus later replace that image; the
 * registration in initData is paired with the removal in onDestroy. A tap closes the screen. A
 * long press opens a confirm dialog whose confirm button starts the storage permission request,
 * and only a full grant leads to capturing the view and writing it to the gallery.
 */
package com.calvoria.mine.main;

import android.Manifest;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.mine.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.LocalImageAvatarBean;
import com.calvoria.zbase.data.StartAvatarImgActivity;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AvatarImgActivity extends BaseActivity {
    /**
     * The target of every Glide load and also the source of the saved bitmap, so the saved file is
     * whatever this view currently shows.
     */
    private PhotoView mAvatar;
    private TextView mTvEditPersonalInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_avatar_img;
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);
        // The caller must pass a StartAvatarImgActivity under the "data" key, because imgUrl is
        // read from it without a null check.
        StartAvatarImgActivity startAvatarImgActivity = getIntent().getParcelableExtra("data");
        String avatar = startAvatarImgActivity.imgUrl;
        // A null or empty address skips the Glide request entirely, so neither the placeholder nor
        // the error drawable is applied in that case.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.drawable.iv_default_avatar) //占位图
                    .error(R.drawable.iv_default_avatar) //加载失败图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存所有
                    .into(mAvatar);
        }
        mTvEditPersonalInfo.setVisibility(View.GONE);
    }

    @Override
    public void initEvent() {
        // Any tap on the photo closes the screen, whether or not it is zoomed.
        mAvatar.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                finish();
            }
        });
        mTvEditPersonalInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartEditMineActivity startEditMineActivity = new StartEditMineActivity();
                WillUriRouter.startAct(getActivity(), "com.calvoria.setting.personaldata.EditMineActivity", startEditMineActivity);
            }
        });

        // A long press only asks for confirmation; nothing is saved until the permission flow in
        // reqPermission reports a full grant.
        mAvatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonConfirmDialog dialog = new CommonConfirmDialog();
                dialog.initData(new CommonConfirmDialog.InitBean(getString(R.string.save_picture), "", getString(R.string.confirm), getString(R.string.cancel)));
                dialog.setOnExitListenerClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The permission request starts before the dialog closes. The save itself
                        // happens later, in the request callback, not in this click handler.
                        reqPermission();
                        dialog.dismiss();

                    }
                });
                dialog.showDilaog(getSupportFragmentManager(), "save_picture");
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    /**
     * Saves the view's rendered drawing cache rather than the downloaded file. The picture
     * therefore matches the current zoom and pan and is limited to the view's size, and after a
     * failed load it is the default avatar drawable that was shown instead.
     */
    public void requestPermissionSuccess() {
        mAvatar.setDrawingCacheEnabled(true);
        mAvatar.buildDrawingCache();
        Bitmap bmp = mAvatar.getDrawingCache();
        saveCroppedImage(bmp);
    }

    private void saveCroppedImage(Bitmap bmp) {
        // The toast reflects the boolean result of the gallery write and is shown through the
        // application context.
        if (SaveBitmapToPhoto.saveImageToGallery(this, bmp)) {
            ToastUtil.showShort(AppUtils.getApp(), "已保存到相册");
        } else {
            ToastUtil.showShort(AppUtils.getApp(), "保存失败");
        }
    }

    @Override
    public void initView() {
        mAvatar = findView(R.id.iv_avatar);
        mTvEditPersonalInfo = findView(R.id.tv_edit_info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    /**
     * Lets another screen swap the displayed avatar for a local image path. An empty path is
     * ignored and the current image stays.
     */
    @Subscribe
    public void onEvent(LocalImageAvatarBean localImageAvatarBean) {
        String avatar = localImageAvatarBean.localImageUrl;
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this)
                    .load(avatar)
                    .placeholder(R.drawable.iv_default_avatar) //占位图
                    .error(R.drawable.iv_default_avatar) //加载失败图片
                    .diskCacheStrategy(DiskCacheStrategy.ALL) //缓存所有
                    .into(mAvatar);
        }
    }


    /**
     * Because of explainReasonBeforeRequest, the reason callback runs before the system prompt
     * with beforeRequest set to true. A permanent denial reaches onForwardToSettings, and the
     * final result reaches onResult.
     */
    private void reqPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The reason dialog is shown only for the explanation before the request;
                        // when beforeRequest is false, no dialog is shown.
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4, deniedList));
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // After a permanent denial the user only sees a toast; no settings page is
                        // opened.
                        ToastUtil.showShort("您拒绝了权限");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // A denial shows no message here. The save runs only when every requested
                        // permission, here just the single storage one, is granted.
                        if (allGranted) {
                            requestPermissionSuccess();
                        }
                    }
                });
    }
}
