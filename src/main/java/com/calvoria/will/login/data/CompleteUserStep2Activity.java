/*
 * Lets a new user pick and upload an avatar and then hands off to the next profile screen or
 * completes registration. Tapping the face or edit view opens a tip dialog, which requests storage
 * permission. If permission is granted, the picture selector returns an image to setSelectPicture,
 * which uploads it through UploadFilePresenter; uploadFileSuccess stores the result in mFace and
 * displays it. If permission is refused, a random default avatar URL is used so the flow can
 * continue. A ToRegisterEvent received over EventBus registers the user with mFace and the
 * BindUser fields, then routes to the home screen or to phone binding depending on the login type.
 */
package com.calvoria.will.login.data;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.home.HomeMainActivity;
import com.calvoria.setting.personaldata.SelectUserInfoActivity;
import com.calvoria.will.R;
import com.calvoria.will.login.data.presenter.RegisterUserPresenter;
import com.calvoria.will.login.data.view.IUpdateUser;
import com.calvoria.will.login.phone.BindPhoneActivity;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.bean.BindUser;
import com.calvoria.zbase.bean.eventbus.ToRegisterEvent;
import com.calvoria.zbase.selectimg.PictureSelectHelper;
import com.calvoria.zbase.uploadfile.IUploadFileView;
import com.calvoria.zbase.uploadfile.UploadFilePresenter;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.GlideUtils;
import com.calvoria.zbase.utils.LoginInfoUtils;
import com.calvoria.zbase.utils.RandomUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.BottomFaceTipDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompleteUserStep2Activity extends BaseActivity implements IUploadFileView, PictureSelectHelper.ISetSelectPicturesListener, View.OnClickListener, IUpdateUser {


    private CommonTitleView titleView;
    private ImageView ivFace;
    private TextView ivEdit;
    private TextView tvNext;
    private TextView tvFaceTip;

    private UploadFilePresenter mUploadFilePresenter;
    private PictureSelectHelper mPictureSelectHelper;
    private RegisterUserPresenter mRegisterUserPresenter;
    /**
     * Avatar URL, either uploaded or the random default; empty means none yet, which blocks the
     * Next button and is the only case where setDefaultFace assigns one.
     */
    private String mFace;
    /**
     * Comes from the "user" extra set by startAct and supplies the uid, login key and registration
     * fields; it is dereferenced without a null check, so the activity must be started with it.
     */
    private BindUser bindUser;

    /**
     * Chooses the post-registration route in updateUserSuccess: 1 saves the login and opens home,
     * any other value opens phone binding.
     */
    private int mLoginType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_user_step2;
    }

    @Override
    public void initData() {
        // A missing extra falls back to 1, the save-and-go-home route.
        mLoginType = getIntent().getIntExtra("mLoginType",1);
        bindUser = getIntent().getParcelableExtra("user");
        mPictureSelectHelper = new PictureSelectHelper(this, this);
        mUploadFilePresenter = new UploadFilePresenter(this);
        mRegisterUserPresenter = new RegisterUserPresenter(this);
        // Needed for onEvent to receive ToRegisterEvent; onDestroy unregisters it.
        EventBusUtil.registerEventBus(this);
    }

    @Override
    public void initEvent() {
        // The listener is set on the whole title view, so a tap anywhere on it closes the screen.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivFace.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        tvNext.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = findViewById(R.id.titleView);
        ivFace = findViewById(R.id.ivFace);
        ivEdit = findViewById(R.id.ivEdit);
        tvNext = findViewById(R.id.tvNext);
        tvFaceTip = findViewById(R.id.tvFaceTip);
    }

    private void goToHome() {
        startActivity(new Intent(this, HomeMainActivity.class));
    }

    /**
     * Asks for write-storage permission with an explanation dialog first; every denial path calls
     * setDefaultFace, so the user is never left without an avatar.
     */
    private void reqStoragePermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {

                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        // True when the explanation comes before the system prompt; false when the
                        // user has already refused.
                        if (beforeRequest) {
                            PermissionReasonDialog reasonDialog = new PermissionReasonDialog(getActivity(), 4, deniedList);
                            scope.showRequestReasonDialog(reasonDialog);
                        } else {
                            ToastUtil.showShort("您拒绝了权限");
                            setDefaultFace();
                        }
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(@NonNull ForwardScope scope, @NonNull List<String> deniedList) {
                        ToastUtil.showShort("您拒绝了权限，请手动去设置中开启");
                        setDefaultFace();

                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // Opens the selector for a single image, and the choice comes back in
                            // setSelectPicture.
                            mPictureSelectHelper.selectImg(1, false);
                        } else {
                            ToastUtil.showShort("您拒绝了权限");
                            setDefaultFace();
                        }
                    }
                });
    }


    /**
     * The extra keys must match the ones initData reads.
     */
    public static void startAct(Context context, int loginType, BindUser bindUser) {
        Intent intent = new Intent(context, CompleteUserStep2Activity.class);
        intent.putExtra("mLoginType", loginType);
        intent.putExtra("user", bindUser);
        context.startActivity(intent);
    }

    /**
     * Relabels the edit button as "change avatar" and shows the tip, but fills mFace only when it
     * is empty, so an avatar that was already uploaded is kept after a later permission refusal.
     */
    private void setDefaultFace() {
        ivEdit.setText("更换头像");
        ivEdit.setTextColor(Color.parseColor("#77F99B"));
        ivEdit.setBackgroundResource(R.drawable.bg_292931_6);
        tvFaceTip.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(mFace)) {
            // The number from RandomUtil.getRandomFrom(1,100) selects the default image, for
            // example a result of 7 gives the file name "7.jpg".
            mFace = "https://img-bucket.example/avatars/" + RandomUtil.getRandomFrom(1,100) + ".jpg";
            setFace();
        }
    }

    private void showFaceTipDlg(){
        BottomFaceTipDialog dialog = new BottomFaceTipDialog(this);
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request starts before the dialog is dismissed, and its callbacks
                // run after the dialog has closed.
                reqStoragePermission();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Both views lead to the same dialog, so tapping either one starts the same
        // permission-and-pick flow.
        if (v == ivFace || v == ivEdit) {
            showFaceTipDlg();
        }
        if(v==tvNext){
            // Moves on only once an avatar, uploaded or default, exists.
            if(!TextUtils.isEmpty(mFace)){
                SelectUserInfoActivity.startAction(this,true,bindUser.getUid(),bindUser.getLoginkey());
            }else if(TextUtils.isEmpty(mFace)){
                ToastUtil.showShort("请上传头像");
            }
        }

    }

    @Override
    public void setSelectPicture(ArrayList<LocalMedia> selectList) {
        // A null or empty selection, as when the picker is cancelled, leaves the current avatar
        // untouched.
        if (selectList == null || selectList.size() <= 0) return;
        final LocalMedia media = selectList.get(0);
        String path = media.getAvailablePath();
        //拿到路径开始上传图片 需要登录
        mUploadFilePresenter.setLoginKey(bindUser.getLoginkey());
        // The file is uploaded to the "qd-willpro-img" bucket name; the outcome arrives in
        // uploadFileSuccess or uploadFileFailed.
        mUploadFilePresenter.getJDKey(path, "qd-willpro-img");
    }

    @Override
    public void updateUserSuccess(BindUser user) {
        if(mLoginType == 1){
            LoginInfoUtils.saveUserInfo(user);
            BaseApplication.instance().setNeedViewGray(bindUser.getIs_gray() == 1);
            BaseApplication.instance().setOpenRunGroupTab(user.getIs_tab_company() == 1);
            goToHome();
        }else {
            // Closes the loading dialog that onEvent opened before the screen changes; the type-1
            // path leaves it to the home screen.
            LoadingDialogUtil.getInstance().dismiss();
            BindPhoneActivity.startAct(getActivity(),user);
        }
    }

    @Override
    public void updateUserFailed() {

    }

    @Override
    public void uploadFileSuccess(String filePath) {
        // The uploaded path replaces any random default that was assigned earlier.
        mFace = filePath;
        setFace();
    }

    /**
     * Shows mFace with a corner radius of 20, reveals the edit button and restyles Next to look
     * enabled.
     */
    private void setFace() {
        GlideUtils.loadRoundImageView(this, ivFace, mFace, 20);
        ivEdit.setVisibility(View.VISIBLE);
        tvNext.setBackgroundResource(R.drawable.bg_292931_round99);
        tvNext.setTextColor(Color.parseColor("#77F99B"));
    }


    @Override
    public void uploadFileFailed() {
        ToastUtil.showShort("头像上传失败，请重试");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so this activity stops receiving events after it
        // is destroyed.
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToRegisterEvent event) {
        // Shown on the most recent activity, because the event can arrive while another screen is
        // on top.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(ActivityUtils.getLatestActivity(), "登录中");
        // Sends mFace as the avatar, so a default URL is registered when no upload happened.
        mRegisterUserPresenter.register(bindUser.getSex(),bindUser.getUsername(),bindUser.getBirthday(),mFace,bindUser.getLoginkey());
    }
}
