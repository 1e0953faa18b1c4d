/*
 * Final account cancellation screen. On start it shows a loading dialog and asks the presenter for
 * the account summary, then fills in avatar, name, distance, duration and balance. Continue sends
 * the phone and code taken from the launch intent to the presenter's logout. On success,
 * preferences are cleared and the user is routed to login. Every presenter callback dismisses the
 * loading dialog that was shown before the call. Leaving by the back arrow or the back key returns
 * result 1001.
 */
package com.calvoria.setting.cancellationaccount;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.setting.R;
import com.calvoria.setting.cancellationaccount.bean.LogoutUserInfo;
import com.calvoria.setting.cancellationaccount.presenter.CancellationAccountInfoPresenter;
import com.calvoria.setting.cancellationaccount.view.ICancellationAccountInfoView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartCancellationAccountInfoActivity;
import com.calvoria.zbase.data.StartLoginActivity;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NumberUtils;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.Locale;

public class CancellationAccountInfoActivity extends BaseActivity implements ICancellationAccountInfoView {
    private CommonTitleView mTitleView;
    private TextView mTvCancellationAccount;

    private SimpleDraweeView mPic;
    private TextView mName;
    private TextView mDistance;
    private TextView mTime;
    private TextView mMoney;
    private CancellationAccountInfoPresenter mPresenter;
    /**
     * `phone` and `code` come from the `data` extra and stay null when it is missing.
     */
    private String phone;
    private String code;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
        mPic = (SimpleDraweeView) findViewById(R.id.pic);
        mName = (TextView) findViewById(R.id.name);
        mDistance = (TextView) findViewById(R.id.distance);
        mTime = (TextView) findViewById(R.id.time);
        mMoney = (TextView) findViewById(R.id.money);
        mTvCancellationAccount = (TextView) findViewById(R.id.tv_continue);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_account_info;
    }

    @Override
    public void initData() {
        mPresenter = new CancellationAccountInfoPresenter(this);
        // Without the extra, `phone` stays null and the continue button only shows an error toast.
        StartCancellationAccountInfoActivity activityInfo = getIntent().getParcelableExtra("data");
        if (activityInfo != null) {
            phone = activityInfo.phone;
            code = activityInfo.code;
        }
        // Dismissed again in both `getLogoutUserInfo` and `getLogoutUserInfoFailed`.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        mPresenter.getLogoutUserInfo();
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both exit paths set result 1001, so the caller sees the same code whether the
                // user leaves by the arrow or the back key.
                setResult(1001);
                finish();
            }
        });

        mTvCancellationAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so logout is not sent twice.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLong(AppUtils.getApp(), "注销异常，请退出重试");
                    return;
                }
                // Dismissed in `logout` or `logoutFailed`.
                LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "注销中");
                mPresenter.logout(phone, code);
            }
        });
    }

    @Override
    public void initView() {
        assignViews();
    }

    @Override
    public void getLogoutUserInfo(LogoutUserInfo logoutUserInfo) {
        LoadingDialogUtil.getInstance().dismiss();
        // A null summary leaves the views as the layout defines them.
        if (logoutUserInfo != null) {
            //头像
            FrescoUtil.load(logoutUserInfo.face, mPic, 60, 60);
            //用户名
            mName.setText(logoutUserInfo.username);
            //运动里程
            SpannableStringBuilder ssb = new SpannableStringBuilder("运动里程 " + String.format(Locale.getDefault(), "%.2f", logoutUserInfo.distance / 1000f) + " 公里");
            // Coloring starts at index 5, just past the four-character label and its space, so
            // only the number and unit are grey. For example, a distance of 1500 becomes "1.50
            // 公里".
            ssb.setSpan((new ForegroundColorSpan(Color.parseColor("#656573"))), 5, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mDistance.setText(ssb);
            //运动时长
            SpannableStringBuilder ssb1 = new SpannableStringBuilder("运动时长 " + logoutUserInfo.duration / 60 + " 分钟");
            // The raw duration is divided by 60 for display; for example, 1800 shows as 30.
            ssb1.setSpan((new ForegroundColorSpan(Color.parseColor("#656573"))), 5, ssb1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTime.setText(ssb1);
            //账户余额
            SpannableStringBuilder ssb2 = new SpannableStringBuilder("账户余额  " + NumberUtils.formatTwoDecimalDown(logoutUserInfo.balance / 100f) +" 元");
            // This label is followed by two spaces, so index 5 falls on the second space and the
            // colored part starts with it. For example, a balance of 12345 divided by 100 shows as
            // 123.45.
            ssb2.setSpan((new ForegroundColorSpan(Color.parseColor("#656573"))), 5, ssb2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMoney.setText(ssb2);
        }
    }

    @Override
    public void getLogoutUserInfoFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void logout() {
        // Clears every stored preference first and then writes `PRIVACY_TIP`; in the other order
        // that value would be wiped.
        SharedPreferencesUtil.getInstance().clear();
        SharedPreferencesUtil.getInstance().putBoolean("PRIVACY_TIP", false);
        LoadingDialogUtil.getInstance().dismiss();
        WillUriRouter.startAct(getActivity(), "com.calvoria.will.other.LoginActivity", new StartLoginActivity());
    }

    @Override
    public void logoutFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void onBackPressed() {
        // Same result code as the back arrow, so the caller can handle both the same way.
        setResult(1001);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null check because the presenter is only created in `initData`.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }
}
