/*
 * Screen for the video doctor service. Each resume asks the presenter to check the service status,
 * and the success callback stores that status for the call button to branch on. initView sizes the
 * two header images to the screen width and pads the title bar below the status bar. The scroll
 * listener fades the title bar from clear to solid white over the first mScrollHeight pixels. The
 * presenter is built in initData, used in onResume and released in onDestroy, so initData has to
 * run before the first resume.
 */
package com.calvoria.mine.doctor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.calvoria.mine.R;
import com.calvoria.mine.doctor.bean.CheckVideoDoctorBean;
import com.calvoria.mine.doctor.presenter.CheckVideoDoctorPresenter;
import com.calvoria.mine.doctor.view.ICheckVideoDoctorView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ScreenUtils;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.InertiaNestedScrollView;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.PermissionReasonDialog;

import java.util.List;

public class VideoDoctorActivity extends BaseActivity implements View.OnClickListener, ICheckVideoDoctorView {

    private TextView mTitle;
    private ImageView mBack;
    private TextView exchange;
    private TextView seeCase;
    private TextView callDoctor;
    private InertiaNestedScrollView mScrollView;
    private ImageView ivTop;
    private ImageView ivBottom;
    private ConstraintLayout title_view;
    private CheckVideoDoctorPresenter mCheckVideoDoctorPresenter;
    /**
     * Scroll distance in pixels over which the title bar goes from fully transparent to fully
     * opaque; read from the margin_20 dimension.
     */
    private int mScrollHeight;
    /**
     * Last status from checkVideoDoctorSuccess. It stays 0 until a check succeeds, and while it is
     * 0 the call button does nothing. onClick handles only 1, 2 and 3; any other value is ignored.
     */
    private int tokenStatus;
    /**
     * onClick needs this to be 1 before it asks for the permission; any other value shows an
     * init-failed toast.
     */
    private int initStatus;

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through PermissionX, showing an explanation dialog before
     * the system prompt. requestPermissionSuccess runs only when every requested permission is
     * granted; a partial or full denial ends without a callback here.
     */
    private void reqPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList, boolean beforeRequest) {
                        // The callback also fires after a denial with beforeRequest false; only
                        // the pre-request case shows the dialog, so a denial is not explained
                        // again.
                        if (beforeRequest) {
                            scope.showRequestReasonDialog(new PermissionReasonDialog(getActivity(), 4,deniedList));
                        }

                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        // When the user must go to settings, only a toast is shown; no settings
                        // screen is opened.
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
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VideoDoctorActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void checkVideoDoctorSuccess(CheckVideoDoctorBean bean) {
        int status = bean.status;
        // The status is stored before the token is checked, so statuses 2 and 3 still reach
        // onClick even when the token is empty.
        tokenStatus = status;
        String hehuan_token = bean.hehuan_token;
        // Only status 1 with a non-empty token goes on to initDoctor. For example, status 1 with
        // an empty token records tokenStatus 1 but skips init.
        if (status == 1) {
            //有效期
            if (!TextUtils.isEmpty(hehuan_token)){
                initDoctor(hehuan_token);
            }
        }
    }

    @Override
    public void checkVideoDoctorFailed() {
    }

    private void initDoctor(String hehuan_token) {
    }

    public void requestPermissionSuccess() {
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_doctor;
    }

    @Override
    public void initData() {
        mCheckVideoDoctorPresenter = new CheckVideoDoctorPresenter(this);
        mScrollHeight = getResources().getDimensionPixelSize(R.dimen.margin_20);
    }

    @Override
    public void initEvent() {
        seeCase.setOnClickListener(this);
        callDoctor.setOnClickListener(this);
        mBack.setOnClickListener(this);
        exchange.setOnClickListener(this);
        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only the RGB channels of this color are used; the alpha is rebuilt from the
                // scroll offset on each call.
                int color = ContextCompat.getColor(getActivity(), R.color.color_FFFFFF);
                // At or above the top, the bar is fully transparent.
                if (scrollY <= 0) {
                    title_view.setBackgroundColor(android.graphics.Color.argb(0, android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)));
                } else if (scrollY < mScrollHeight) {
                    // Linear fade. With mScrollHeight 60 and scrollY 30, alpha is 0.5 and 255 *
                    // 0.5 = 127.5, cut to 127. If mScrollHeight were 0, any positive scrollY falls
                    // to the else branch, so this division never runs with 0.
                    float alpha = (float) scrollY / mScrollHeight;
                    title_view.setBackgroundColor(android.graphics.Color.argb((int) (255 * alpha), android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)));
                } else {
                    title_view.setBackgroundColor(android.graphics.Color.argb(255, android.graphics.Color.red(color), android.graphics.Color.green(color), android.graphics.Color.blue(color)));
                }
            }
        });
    }

    @Override
    public void initView() {
        // The status bar background is hidden, so the title bar is padded down by the status bar
        // height below to keep its content visible.
        StatusBarUtils.hideStatusBarBackground(this);
        mTitle = (TextView) findView(R.id.title);
        mBack = (ImageView) findView(R.id.back);
        exchange = (TextView) findView(R.id.tv_right_txt);
        seeCase = (TextView) findView(R.id.seeCase);
        callDoctor = (TextView) findView(R.id.callDoctor);
        mScrollView = (InertiaNestedScrollView) findViewById(R.id.scroll);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        title_view = (ConstraintLayout) findViewById(R.id.cl_title);
        title_view.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        int width = ScreenUtils.getScreenWidth();
        // The cast requires ivTop's parent to be a RelativeLayout; any other parent would throw
        // ClassCastException.
        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
        topLayoutParams.width = width;
        // Fixed aspect ratio. A 1080 px wide screen gives 1080 / 1.43 = 755.2, cut to 755 px tall.
        topLayoutParams.height = (int) (width / 1.43);
        ivTop.setLayoutParams(topLayoutParams);
        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
        // The left margin is subtracted twice, so equal side margins are assumed. For 1080 px with
        // a 30 px margin the width is 1020, and the height is 1020 / 1.02 = 1000.
        bottomLayoutParams.width = ScreenUtils.getScreenWidth() - bottomLayoutParams.leftMargin * 2;
        bottomLayoutParams.height = (int) (bottomLayoutParams.width / 1.02);
        ivBottom.setLayoutParams(bottomLayoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each branch compares the view by identity; a click matches one view, so only one branch
        // acts.
        if (v == seeCase) {
            PatientCaseListActivity.start(this);
        }
        if (v == callDoctor) {
            // A valid service still needs a finished init (initStatus 1) before the permission
            // request.
            if (tokenStatus == 1) {
                if (initStatus == 1) {
                    reqPermission();
                } else {
                    ToastUtil.showShort(AppUtils.getApp(), "视频医生初始化失败，请稍后重试");
                }
            }
            // With no service opened, a confirm dialog offers an exchange code. Confirming closes
            // the dialog, then opens the exchange screen.
            if (tokenStatus == 2) {
                CommonConfirmDialog mClearDialog = new CommonConfirmDialog();
                mClearDialog.initData(new CommonConfirmDialog.InitBean("未开通服务", "您还没有开通视频医生的服务，可通过兑换码进行服务激活", "兑换码激活", "放弃"));
                mClearDialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mClearDialog.dismiss();
                        ExchangeCodeActivity.start(getActivity());
                    }
                });
                mClearDialog.show();
            }
            // Expired service only gets a toast.
            if (tokenStatus == 3) {
                ToastUtil.showShort(AppUtils.getApp(), "视频医生权限已过期");
            }
        }
        if (v == mBack) {
            finish();
        }
        if (v == exchange) {
            ExchangeCodeActivity.start(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initData has built the presenter.
        if (mCheckVideoDoctorPresenter != null) {
            mCheckVideoDoctorPresenter.onDestroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status is checked again on every resume. Returning from ExchangeCodeActivity after
        // activating a code therefore refreshes tokenStatus.
        mCheckVideoDoctorPresenter.checkVideoDoctor();
    }
}
