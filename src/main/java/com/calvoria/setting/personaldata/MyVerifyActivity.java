/*
 * Screen with two checks, face and real name, each colored by a status read from SharedPreferences
 * on every onResume, where 1 means passed. Tapping the face entry while it is not passed runs
 * checkFace, which loads the stored head image with Glide, looks for a face, and opens
 * BottomRealPersonDialog. Choosing type 1 there sends the compressed face as Base64 through
 * FaceVerifyPresenter. faceVerifySuccess then runs FaceVerifyUtil, saves and reports the status,
 * and opens PersonVerifyResultActivity. A loading dialog is shown before each asynchronous step
 * and dismissed in its callbacks.
 */
package com.calvoria.setting.personaldata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calvoria.setting.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.FaceVerifyBean;
import com.calvoria.zbase.bean.FaceVerifyBean2;
import com.calvoria.zbase.data.StartEditMineActivity;
import com.calvoria.zbase.faceverify.FaceVerifyPresenter;
import com.calvoria.zbase.faceverify.FaceVerifyUtil;
import com.calvoria.zbase.faceverify.IFaceVerifyView;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.BitmapUtils;
import com.calvoria.zbase.utils.FaceCheckUtils;
import com.calvoria.zbase.utils.SaveBitmapToPhoto;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.BottomRealPersonDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;

public class MyVerifyActivity extends BaseActivity implements View.OnClickListener, IFaceVerifyView {
    private RelativeLayout title_view;
    private TextView tvRealFace;//真人头像认证
    private TextView tvRealName;//实名认证
    private ImageView iv_back;
    private Bitmap faceBitmap;
    private FaceVerifyPresenter mFaceVerifyPresenter;
    /**
     * Verification states, 1 meaning passed; reloaded in onResume so a status saved elsewhere
     * shows when the user returns.
     */
    private int realFace;
    private int realName;

    /**
     * 检测人脸
     */
    private void checkFace() {
        // The dialog is dismissed in onResourceReady, or in onLoadFailed when there is no image.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        String headUrl = SharedPreferencesUtil.getInstance().getString("KEY_USER_FACE", "");
        Glide.with(this).asBitmap().load(headUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A non-null result from hasFace counts as a detected face and is the bitmap
                // faveVerify later uploads.
                faceBitmap = FaceCheckUtils.hasFace(resource);
                LoadingDialogUtil.getInstance().dismiss();
                showVerifyBottomDlg(faceBitmap != null);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Clearing faceBitmap keeps a bitmap from an earlier attempt from being uploaded
                // after a failed load.
                faceBitmap = null;
                LoadingDialogUtil.getInstance().dismiss();
                showVerifyBottomDlg(false);
            }
        });
    }

    /**
     * 人脸验证
     */
    private void faveVerify() {
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        // faceBitmap is compressed with the argument 300 before Base64 encoding; the other two
        // presenter arguments are passed empty.
        String base64Code = SaveBitmapToPhoto.bitmapToBase64(BitmapUtils.compressBitmap(faceBitmap, 300));
        mFaceVerifyPresenter.faveVerify(base64Code, "", "");
    }

    /**
     * 活体认证
     *
     * @param hasFace true有脸
     */
    private void showVerifyBottomDlg(boolean hasFace) {
        // Passes the current states and whether a face was found; this listener acts on types 1
        // and 4 and ignores any other.
        new BottomRealPersonDialog(this, realFace, realName, hasFace, 2, new BottomRealPersonDialog.FaceVerifyClickListener() {
            @Override
            public void onFaceVerifyClick(int type) {
                if (type == 1) {
                    faveVerify();
                } else if (type == 4) {
                    // EditMineActivity is opened through WillUriRouter only when ActivityUtils
                    // does not report it already open; this screen closes either way.
                    if (!ActivityUtils.activityIsExit(EditMineActivity.class)) {
                        WillUriRouter.startAct(getActivity(), "com.calvoria.setting.personaldata.EditMineActivity", new StartEditMineActivity());
                    }
                    finish();
                }
            }
        }).show();
    }

    @Override
    public void faceVerifySuccess2(FaceVerifyBean2 bean) {

    }

    @Override
    public void faceVerifyFailed() {
        // Only the loading dialog is dismissed; the entries keep their old state.
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void faceVerifySuccess(FaceVerifyBean bean) {
        LoadingDialogUtil.getInstance().dismiss();
        FaceVerifyUtil.faceVerify(getActivity(), bean, new FaceVerifyUtil.OnVerifyResult() {
            @Override
            public void onVerifyResult(int status, String error) {
                // The status is kept, reported to the presenter and saved under the key onResume
                // reads, so the entry shows as passed on return when status is 1.
                realFace = status;
                mFaceVerifyPresenter.faceCheck(realFace);
                SharedPreferencesUtil.getInstance().putInt("KEY_PERSON_REAL_FACE", status);
                PersonVerifyResultActivity.startAction(MyVerifyActivity.this, PersonVerifyResultActivity.RESULT_TYPE_REALFACE, status, error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_verify;
    }

    @Override
    public void initData() {
        mFaceVerifyPresenter = new FaceVerifyPresenter(this);
    }

    @Override
    public void initEvent() {
        iv_back.setOnClickListener(this);
        tvRealFace.setOnClickListener(this);
        tvRealName.setOnClickListener(this);
    }

    @Override
    public void initView() {
        StatusBarUtils.hideStatusBarBackground(this);
        title_view = findViewById(R.id.title_view);
        // The status bar background is hidden, so the title bar is padded down by the status bar
        // height to stay below it.
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        tvRealFace = findViewById(R.id.tvRealFace);
        tvRealName = findViewById(R.id.tvRealName);
        iv_back = findViewById(R.id.iv_back);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        }
        if (v == tvRealFace) {
            // A passed check is not started again.
            if (realFace != 1) {
                checkFace();
            }
        }
        if (v == tvRealName) {
            if (realName != 1) {
                RealNameVerifyActivity.startAction(MyVerifyActivity.this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        realFace = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_FACE", 0);
        realName = SharedPreferencesUtil.getInstance().getInt("KEY_PERSON_REAL_NAME", 0);

        // Only the passed state sets the text; the other branch changes background and color only.
        if (realFace == 1) {
            tvRealFace.setBackgroundResource(R.drawable.stoke_292931_99);
            tvRealFace.setTextColor(Color.parseColor("#292931"));
            tvRealFace.setText("已认证");
        } else {
            tvRealFace.setBackgroundResource(R.drawable.bg_292931_round99);
            tvRealFace.setTextColor(Color.parseColor("#77f99b"));
        }
        if (realName == 1) {
            tvRealName.setBackgroundResource(R.drawable.stoke_292931_99);
            tvRealName.setTextColor(Color.parseColor("#292931"));
            tvRealName.setText("已认证");
        } else {
            tvRealName.setBackgroundResource(R.drawable.bg_292931_round99);
            tvRealName.setTextColor(Color.parseColor("#77f99b"));
        }
    }
}
