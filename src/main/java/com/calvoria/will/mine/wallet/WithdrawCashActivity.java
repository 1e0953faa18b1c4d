/*
 * Runs the screen that withdraws wallet balance to the linked account, with amounts kept as
 * integers in hundredths and shown divided by 100. startAction passes a MyWalletBean, and initData
 * copies its limits, rate and binding flags into fields before initEvent wires the listeners. A
 * TextWatcher keeps the typed amount to two decimals and refreshes `cash` and the payout line. The
 * withdraw button checks balance, minimum, maximum, binding and password before the number
 * keyboard opens; the finished password goes to the presenter. Every presenter callback clears
 * `cashFlg` and hides the loading dialog.
 */
package com.calvoria.will.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.WithdrawCashPresenter;
import com.calvoria.will.mine.wallet.view.IWithdrawCashView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MyWalletBean;
import com.calvoria.zbase.bean.eventbus.SetPwdEvent;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EncryptUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.FrescoUtil;
import com.calvoria.zbase.utils.NetworkUtils;
import com.calvoria.zbase.utils.StringUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.numberkeyboard.IKeyboardListener;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardDialogKey;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.Subscribe;

/**
 * 提现界面
 *
 */
public class WithdrawCashActivity extends BaseActivity implements View.OnClickListener, IWithdrawCashView {

    private CommonTitleView mCommonTitleView;
    private RelativeLayout mRlWithdrawAccount;
    private TextView mTvHintNoAccount;
    private SimpleDraweeView mPic;
    private EditText mEtWithdraw;
    private TextView mTvWithdraw;
    private TextView mTvCanWithdraw;
    private TextView mTvActualAccount;
    private TextView mTvCommissionCharge;
    private CommonConfirmDialog mUnBindCashAccountDlg;
    private CommonConfirmDialog mUnSetCashPwdDlg;
    private CommonConfirmDialog mCashPwdErrorDlg;
    private CommonConfirmDialog mCashPwdLockedDlg;
    private WithdrawCashPresenter mWithdrawCashPresenter;
    //总金额
    private String mTotal = "0";
    //当前余额
    private int mBalance = 0;
    //最小提现
    private int min_withdrawal = 0;
    //最大提现
    private int max_withdrawal = 0;
    //微信昵称
    private String mWxNickname = "";
    //微信头像
    private String mWxImgUrl = "";
    //是否绑定微信
    private int is_bind_wx;
    //费率
    private double mRate = 0;
    //是否设置过提现密码 0否 1是
    private int mIsSetPwd;
    //是否正在提现
    private boolean cashFlg;

    /**
     * Request code used both for launching the account screen and for matching its result in
     * onActivityResult.
     */
    private final int REQUEST_WX = 1;

    private KeyboardDialogKey mInputKeyboardDlg;

    /**
     * Amount typed by the user, reparsed on each text change and read when the button is tapped
     * and when the password is complete.
     */
    private BigDecimal cash = new BigDecimal("0");

    /**
     * `cash` minus the rounded fee, shown as the amount that will arrive.
     */
    private BigDecimal actual = new BigDecimal("0");

    /**
     * Replaces the hint with a span of fixed size; the `true` flag makes `size` a dp value rather
     * than pixels.
     */
    public static void setEditTextHintSize(EditText et, String hintText, int size) {
        SpannableString ss = new SpannableString(hintText);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);
        //ss need FLAG_EXCLUSIVE_EXCLUSIVE mode
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et.setHint(new SpannedString(ss));
    }

    /**
     * 跳转到提现界面
     *
     * @param activity   跳转的activity
     * @param mWalletBean 钱包数据
     */
    public static void startAction(Activity activity, MyWalletBean mWalletBean) {
        Intent intent = new Intent(activity, WithdrawCashActivity.class);
        intent.putExtra("MyWalletBean", mWalletBean);
        // Launched for a result with request code 1; onBack always returns RESULT_OK.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_cash;
    }

    @Override
    public void initView() {
        mCommonTitleView = findViewById(R.id.title_view);
        mRlWithdrawAccount = findViewById(R.id.rl_withdraw_account);
        mTvHintNoAccount = findViewById(R.id.tv_hint_no_account);
        mPic = findViewById(R.id.iv_pic);
        mTvWithdraw = findViewById(R.id.tv_withdraw);
        mTvCanWithdraw = findViewById(R.id.tv_can_withdraw_money);
        mTvActualAccount = findViewById(R.id.tv_actual_account);
        mTvCommissionCharge = findViewById(R.id.tv_commission_charge);
        mEtWithdraw = findViewById(R.id.et_withdraw_cash_sum);
    }

    @Override
    public void initData() {
        EventBusUtil.registerEventBus(this);

        mCommonTitleView.setTitleText("提现");

        Intent intent = getIntent();
        MyWalletBean mWalletBean = intent.getParcelableExtra("MyWalletBean");

        // The extra is missing when the screen is started without startAction; the method returns
        // before any dialog is built, which initEvent checks for.
        if (mWalletBean == null) {
            ToastUtil.showLong(AppUtils.getApp(), "钱包异常，请退出重试");
            finish();
            return;
        }

        mBalance = mWalletBean.holding_amount;
        min_withdrawal = mWalletBean.min_amount;
        max_withdrawal = mWalletBean.max_amount;
        mWxNickname = mWalletBean.wxnickname;
        mWxImgUrl = mWalletBean.wxheader;
        is_bind_wx = mWalletBean.is_bind_wx;
        mRate = mWalletBean.rate;
        mIsSetPwd = mWalletBean.is_set_withdraw_pwd;

        // Shows either the no-account hint or the bound nickname and avatar.
        changeState(is_bind_wx, mTvHintNoAccount);

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        mTotal = BigDecimal.valueOf(mBalance).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
        // The rate is a fraction, so 0.006 becomes 0.6 through "#.##" before it is put into the
        // fee text.
        mTvCommissionCharge.setText(StringUtils.format(R.string.commission_charge, decimalFormat.format(mRate * 100)));

        mUnBindCashAccountDlg = new CommonConfirmDialog();
        mUnBindCashAccountDlg.initData(new CommonConfirmDialog.InitBean(
                getString(R.string.not_add_withdraw_account),
                "",
                getString(R.string.goto_bind),
                getString(R.string.cancel)));

        mUnSetCashPwdDlg = new CommonConfirmDialog();
        mUnSetCashPwdDlg.initData(new CommonConfirmDialog.InitBean(
                "您尚未设置提现密码，请先设置",
                "",
                "前往设置",
                getString(R.string.cancel)));

        mCashPwdErrorDlg = new CommonConfirmDialog();
        mCashPwdErrorDlg.initData(new CommonConfirmDialog.InitBean(
                "提现密码错误",
                "",
                "重新输入",
                "忘记密码"));

        mCashPwdLockedDlg = new CommonConfirmDialog();
        mCashPwdLockedDlg.initData(new CommonConfirmDialog.InitBean(
                "密码输入错误过多，账号已被锁定，请次日重试",
                "",
                "忘记密码",
                "取消"));

        // Focus goes to the amount field so the user can type at once.
        mEtWithdraw.requestFocus();

        // The keyboard dialog must exist before any withdraw tap, since onClick and the error
        // dialog both call it.
        createNumberKeyboard();

        mWithdrawCashPresenter = new WithdrawCashPresenter(this);

        //最小提现
        String mini = BigDecimal.valueOf(min_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
        //最大提现
        String max = BigDecimal.valueOf(max_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
        // Limits are shown as decimals, e.g. a max of 500000 gives "5000".
        mTvCanWithdraw.setText(StringUtils.format(R.string.can_withdraw_money, mTotal) + "，单日最高提现额度" + max + "元，每次最低提现" + mini + "元");
    }

    @Override
    public void initEvent() {
        // Null only when initData finished early on a missing wallet bean; the other dialogs are
        // then also null.
        if (mUnBindCashAccountDlg == null) {
            return;
        }

        mCommonTitleView.setRightActionClickListener(R.string.withdraw_password, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a password the certification screen opens first; otherwise the password
                // can be changed directly.
                if (mIsSetPwd == 0) {
                    WithdrawCertificationActivity.startAction(WithdrawCashActivity.this, 1);
                } else {
                    SetPayPwdActivity.startAction(WithdrawCashActivity.this, 2);
                }
            }
        });
        mCommonTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mRlWithdrawAccount.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        mEtWithdraw.setOnClickListener(this);
        mEtWithdraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cuts extra decimals: "12.345" becomes "12.34". setText runs the watcher again,
                // and that inner pass stops trimming because two decimals remain.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        mEtWithdraw.setText(s);
                        mEtWithdraw.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtWithdraw.setText(s);
                    mEtWithdraw.setSelection(2);
                }

                // A leading zero followed by a digit, as in "05", is reduced to "0"; the return
                // skips the rest because the nested setText pass already recomputed.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtWithdraw.setText(s.subSequence(0, 1));
                        mEtWithdraw.setSelection(1);
                        return;
                    }
                }


                // Reads the field, not `s`, so the value reflects any correction made above; empty
                // text is treated as "0" so BigDecimal does not throw.
                String c = mEtWithdraw.getText().toString();
                if (TextUtils.isEmpty(c)) {
                    c = "0";
                }
                cash = new BigDecimal(c);

                //费率
                BigDecimal fee = cash.multiply(BigDecimal.valueOf(mRate)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                actual = cash.subtract(fee).setScale(2, BigDecimal.ROUND_HALF_EVEN);

                // Within balance shows the payout in normal colour; above it, e.g. 60 against a
                // balance of 5000 (50.00), the line turns red with a warning.
                if (cash.compareTo(BigDecimal.valueOf(mBalance).divide(BigDecimal.valueOf(100))) <= 0) {
                    mTvActualAccount.setText(StringUtils.format(R.string.actual_account, actual));
                    mTvActualAccount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_292931));
                } else {
                    mTvActualAccount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_F84B62));
                    mTvActualAccount.setText("金额已超过可提现余额");
                }
                // The button is enabled for any non-empty text, including amounts over balance, so
                // onClick checks again.
                if (s.length() != 0) {
                    mTvWithdraw.setEnabled(true);
                } else {
                    mTvWithdraw.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mUnBindCashAccountDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same launch as tapping the account row, so the result updates the binding state
                // through onActivityResult.
                Intent intent = new Intent(WithdrawCashActivity.this, WalletAccountActivity.class);
                intent.putExtra("is_bind_wx", is_bind_wx);
                intent.putExtra("nickname", mWxNickname);
                intent.putExtra("headimgurl", mWxImgUrl);
                startActivityForResult(intent, REQUEST_WX);

                mUnBindCashAccountDlg.dismiss();

            }
        });

        mUnBindCashAccountDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnBindCashAccountDlg.dismiss();
            }
        });

        mUnSetCashPwdDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithdrawCertificationActivity.startAction(WithdrawCashActivity.this, 1);
                mUnSetCashPwdDlg.dismiss();
            }
        });

        mUnSetCashPwdDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnSetCashPwdDlg.dismiss();
            }
        });

        mCashPwdErrorDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
                // Reopens the keyboard with the earlier digits cleared for another try.
                mInputKeyboardDlg.show();
                mInputKeyboardDlg.clean();
            }
        });

        mCashPwdErrorDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
                // "Forgot password" opens certification with mode 3, as onForgetPwd and the locked
                // dialog do.
                WithdrawCertificationActivity.startAction(WithdrawCashActivity.this, 3);
            }
        });

        mCashPwdLockedDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
                WithdrawCertificationActivity.startAction(WithdrawCashActivity.this, 3);
            }
        });

        mCashPwdLockedDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the account screen updates the binding; `data` is read
        // without a null check, and the flag keeps its old value if missing.
        if (resultCode == RESULT_OK && requestCode == REQUEST_WX) {
            mWxNickname = data.getStringExtra("nickname");
            mWxImgUrl = data.getStringExtra("headimgurl");
            is_bind_wx = data.getIntExtra("is_bind_wx", is_bind_wx);
            changeState(is_bind_wx, mTvHintNoAccount);
        }
    }


    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped before any branch runs.
        if (FastClickUtils.isFastClick()) return;

        if (v == mRlWithdrawAccount) {
            Intent intent = new Intent(this, WalletAccountActivity.class);
            intent.putExtra("is_bind_wx", is_bind_wx);
            intent.putExtra("nickname", mWxNickname);
            intent.putExtra("headimgurl", mWxImgUrl);
            startActivityForResult(intent, REQUEST_WX);
        } else if (mTvWithdraw == v) {
            // With no connection the tap is ignored without a message.
            if (!NetworkUtils.isConnected()) {
                return;
            }

            if (cash.compareTo(BigDecimal.valueOf(mBalance).divide(BigDecimal.valueOf(100))) > 0) {
                ToastUtil.showLong(AppUtils.getApp(), R.string.error_hint_withdraw);
                return;
            }

            // Converts the amount to hundredths by formatting two places and removing the dot:
            // 12.5 gives "12.50" and then 1250, and 0 gives "000" and then 0.
            int cash1 = Integer.parseInt(cash.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString().replace(".", ""));
            if (cash1 < min_withdrawal) {
                String mini = BigDecimal.valueOf(min_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
                ToastUtil.showLong(AppUtils.getApp(), "最小提现金额不能少于" + mini + "元");
                return;
            } else if (cash1 > max_withdrawal) {
                String max = BigDecimal.valueOf(max_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
                ToastUtil.showLong(AppUtils.getApp(), "最大提现金额不能超过" + max + "元");
                return;
            }

            // Binding is checked before the password, so an unbound user never sees the password
            // dialog.
            if (is_bind_wx == 0) {
                mUnBindCashAccountDlg.showDilaog(getSupportFragmentManager(), "confirm");
                return;
            }

            if (mIsSetPwd == 0) {
                mUnSetCashPwdDlg.showDilaog(getSupportFragmentManager(), "confirm");
                return;
            }

            // The keyboard is only reopened and cleared when it is not already visible.
            if (!mInputKeyboardDlg.isShowing()) {
                mInputKeyboardDlg.show();
                mInputKeyboardDlg.clean();
            }
        }
    }

    /**
     * The parameters shadow the fields of the same name; the nickname and image come from the
     * fields.
     */
    private void changeState(int is_bind_wx, TextView mTvHintNoAccount) {
        if (is_bind_wx == 0) {
            mTvHintNoAccount.setText(R.string.no_withdraw_account);
            mTvHintNoAccount.setTextColor(ContextCompat.getColor(this, R.color.color_656573));
            mPic.setVisibility(View.GONE);
        } else {
            mTvHintNoAccount.setText(mWxNickname);
            mTvHintNoAccount.setTextColor(ContextCompat.getColor(this, R.color.color_9696A6));
            // The avatar is loaded at 18 by 18 and only shown when an account is bound.
            FrescoUtil.load(mWxImgUrl, mPic, 18, 18);
            mPic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initData registered, ending SetPwdEvent delivery to this screen.
        EventBusUtil.unRegisterEventBus(this);
        if (mWithdrawCashPresenter != null) {
            mWithdrawCashPresenter.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always goes through onBack, so the caller gets RESULT_OK whether or not money was
        // withdrawn.
        onBack();
    }

    /**
     * 回退
     */
    private void onBack() {
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void createNumberKeyboard() {
        mInputKeyboardDlg = new KeyboardDialogKey(this);
        mInputKeyboardDlg.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {

            }

            @Override
            public void onPasswordComplete(final String password) {
                // The entered digits are cleared and the keyboard closed before the request is
                // sent.
                mInputKeyboardDlg.clean();
                mInputKeyboardDlg.dismiss();
                if (!cashFlg) {
                    cashFlg = true;
                    LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "验证中");
                    // The amount is sent in hundredths (12.34 becomes 1234) and the password as a
                    // hash from EncryptUtils.
                    mWithdrawCashPresenter.cashWithdrawal(cash.multiply(BigDecimal.valueOf(100)).intValue(), EncryptUtils.encryptMD5ToString(password));
                }
            }

            @Override
            public void onForgetPwd() {
                WithdrawCertificationActivity.startAction(WithdrawCashActivity.this, 3);
            }
        });
    }

    /**
     * 密码错误回调
     */
    @Override
    public void pwdError() {
        // Clears the pending flag first so another attempt can be sent from the error dialog.
        cashFlg = false;
        LoadingDialogUtil.getInstance().dismiss();
        mCashPwdErrorDlg.showDilaog(getSupportFragmentManager(), "confirm");
    }

    /**
     * 提现成功回调
     */
    @Override
    public void cashWithdrawalSuccess() {
        LoadingDialogUtil.getInstance().dismiss();
        cashFlg = false;
        WithdrawDoneActivity.startAct(this);
        // Removes the withdrawn hundredths from the local balance, using the same conversion as
        // onClick, before the label is refreshed and the screen closes.
        mBalance -= Integer.valueOf(cash.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString().replace(".", ""));
        mTvCanWithdraw.setText(StringUtils.format(R.string.can_withdraw_money, String.format("%.2f", (float) mBalance / 100)));

        onBack();
    }

    /**
     * 提现错误回调
     */
    @Override
    public void cashWithdrawalError() {
        cashFlg = false;
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * 提现失败回调
     */
    @Override
    public void cashWithdrawalFailed() {
        cashFlg = false;
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * 验证密码回调
     * @param error 验证错误次数
     */
    public void checkPayPwdFailed(int error) {
        cashFlg = false;
        LoadingDialogUtil.getInstance().dismiss();

        mInputKeyboardDlg.clean();

        // -1 is a general failure; 3 or more shows the remaining attempts as 5 minus the count, so
        // 3 errors leave 2; lower counts show the plain message. initData replaces the dialog text
        // each time.
        if (error == -1) {
            ToastUtil.showLong(AppUtils.getApp(), "提现错误");
        } else if (error >= 3) {
            mCashPwdErrorDlg.initData(new CommonConfirmDialog.InitBean(
                    "提现密码错误, 你还可以输入" + (5 - error) + "次",
                    "",
                    "重新输入",
                    "忘记密码"));
            mCashPwdErrorDlg.showDilaog(getSupportFragmentManager(), "confirm");
        } else {
            mCashPwdErrorDlg.initData(new CommonConfirmDialog.InitBean(
                    "提现密码错误",
                    "",
                    "重新输入",
                    "忘记密码"));
            mCashPwdErrorDlg.showDilaog(getSupportFragmentManager(), "confirm");
        }
    }

    /**
     * 账号锁定回调
     */
    public void accountLocked() {
        cashFlg = false;
        LoadingDialogUtil.getInstance().dismiss();

        mInputKeyboardDlg.clean();

        // Shown under the tag "locked", apart from the "confirm" tag the other dialogs use.
        mCashPwdLockedDlg.showDilaog(getSupportFragmentManager(), "locked");
    }

    @Subscribe
    public void onEvent(SetPwdEvent setPwdEvent) {
        // After a password is set elsewhere, the next withdrawal skips the not-set dialog and the
        // title action opens SetPayPwdActivity.
        mIsSetPwd = 1;
    }
}
