/*
 * Runs the withdrawal screen: the user types an amount, it is checked against the balance and
 * limits, and a password keypad then submits it. Each onResume asks the wallet presenter for
 * balances and limits. setMiniClubMyWallet stores them in hundredths and then requests the bank
 * account, so setMiniClubMyBank finds the wallet fields it copies already filled. A tap on the
 * withdraw button runs the checks and, for the first setup step that is missing, opens its confirm
 * dialog. A completed password goes to the withdraw presenter, whose success, failure and error
 * callbacks clear the in-flight flag and close the loading dialog.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.MiniClubMyBankPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubWalletPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubWithdrawCashPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubMyBankView;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletView;
import com.calvoria.will.mine.wallet.view.IMiniClubWithdrawCashView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubMyBankBean;
import com.calvoria.zbase.bean.MiniClubMyBankResultBean;
import com.calvoria.zbase.bean.MiniClubWalletBean;
import com.calvoria.zbase.bean.MiniClubWalletStateBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.widget.dialog.CommonConfirmDialog;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.numberkeyboard.IKeyboardListener;
import com.calvoria.zbase.widget.numberkeyboard.KeyboardDialogKey;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 提现
 */
public class MiniClubWithdrawCashActivity extends BaseActivity implements View.OnClickListener, IMiniClubWithdrawCashView, IMiniCLubWalletView, IMiniCLubMyBankView {
    private CommonTitleView mCommonTitleView;
    private RelativeLayout mRlWithdrawAccount;
    private MiniClubWalletPresenter mMiniClubWalletPresenter;
    private TextView mTvHintNoAccount;
    private TextView mTvWithdraw;
    private TextView mTvCanWithdraw;
    private TextView mTvActualAccount;
    private EditText mEtWithdraw;
    private CommonConfirmDialog mUnBindCashAccountDlg;
    private CommonConfirmDialog mUnSetCashPwdDlg;
    private CommonConfirmDialog mCashPwdLockedDlg;
    private KeyboardDialogKey mInputKeyboardDlg;
    private MiniClubWithdrawCashPresenter mMiniClubWithdrawCashPresenter;
    private MiniClubMyBankPresenter mMiniClubMyBankPresenter;
    /**
     * Set while a withdrawal request is in flight, so a second password completion can't submit
     * again; each of the three withdrawal callbacks clears it.
     */
    private boolean CasoFlg;
    private TextView tvWithdrawAll;
    /**
     * Withdrawable amount in yuan: wallet money for type 1, club goods money for type 3, zero for
     * any other type. It is also the balance limit for type 3 and the value the withdraw-all link
     * fills in.
     */
    private double mMoney;

    private MiniClubMyBankBean myBankBean;
    private int type;//1.我的钱包余额   3.俱乐部金额提现
    /**
     * Held in hundredths, rounded half up from the wallet money, e.g. 12.5 becomes 1250.
     */
    private int mBalance = 0;//可提现余额
    /**
     * Also in hundredths; setMiniClubMyWallet fixes it at 40, i.e. 0.4 yuan, which matches the
     * hint shown on screen.
     */
    private int min_withdrawal = 0;//最小提现额度
    /**
     * Hundredths of the wallet max_money, e.g. 5000 becomes 500000.
     */
    private int max_withdrawal = 0;//最大提现额度
    private int mIsSetAccount;//是否设置账户
    /**
     * Copied from the wallet response onto the bank bean that is passed to the account screens.
     */
    private int has_withdraw;
    private int mIsSetPwd;//是否设置提现密码
    /**
     * Last amount parsed on a withdraw tap; empty input parses as zero.
     */
    private BigDecimal cash = new BigDecimal("0");

    @Override
    public int getLayoutId() {
        return R.layout.activity_miniclub_withdraw_cash;
    }

    @Override
    public void initView() {
        mCommonTitleView = findViewById(R.id.title_view);
        mRlWithdrawAccount = findViewById(R.id.rl_withdraw_account);
        mTvHintNoAccount = findViewById(R.id.tv_hint_no_account);
        mTvWithdraw = findViewById(R.id.tv_withdraw);
        mTvCanWithdraw = findViewById(R.id.tv_can_withdraw_money);
        mTvActualAccount = findViewById(R.id.tv_actual_account);
        mEtWithdraw = findViewById(R.id.et_withdraw_cash_sum);
        tvWithdrawAll = findViewById(R.id.tvWithdrawAll);
        tvWithdrawAll.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvWithdrawAll.getPaint().setAntiAlias(true);
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which setMiniClubMyWallet maps to a withdrawable amount of
        // zero.
        type = getIntent().getIntExtra("type", 0);
        mCommonTitleView.setTitleText("提现");
        mMiniClubWalletPresenter = new MiniClubWalletPresenter(this);
        mUnBindCashAccountDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean1 = new CommonConfirmDialog.InitBean("提示", "还未添加收款账户，请先添加", "添加",
                "取消");
        mUnBindCashAccountDlg.initData(bean1);

        mUnSetCashPwdDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean2 = new CommonConfirmDialog.InitBean("提示", "您尚未设置提现密码，请先设置", "前往设置",
                getString(R.string.cancel));
        mUnSetCashPwdDlg.initData(bean2);

        mCashPwdLockedDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean3 = new CommonConfirmDialog.InitBean("提示", "密码输入错误过多，账号已被锁定，请次日重试", "忘记密码",
                "取消");
        mCashPwdLockedDlg.initData(bean3);

        // Focus goes to the amount field; the keyboard dialog built next is the password pad, not
        // the amount input.
        mEtWithdraw.requestFocus();
        createNumberKeyboard();
        mMiniClubWithdrawCashPresenter = new MiniClubWithdrawCashPresenter(this);
        mMiniClubMyBankPresenter = new MiniClubMyBankPresenter(this);

    }

    @Override
    public void initEvent() {
        // Chooses by the password flag from the last wallet load: 0 opens certification with 4,
        // otherwise the pay-password screen with 5. Before the first load the flag is still 0.
        mCommonTitleView.setRightActionClickListener(R.string.withdraw_password, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsSetPwd == 0) {
                    WithdrawCertificationActivity.startAction(MiniClubWithdrawCashActivity.this, 4);
                } else {
                    SetPayPwdActivity.startAction(MiniClubWithdrawCashActivity.this, 5);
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

            // Each setText below fires this watcher again on the corrected text, which then passes
            // all three checks unchanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保证小数点后最多两位
                if (s.toString().contains(".")) {
                    // Cuts digits past the second decimal, e.g. '1.234': the point is at 1 and
                    // 5-1-1=3 > 2, so indexes 0..3 are kept, giving '1.23'.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        mEtWithdraw.setText(s);
                        mEtWithdraw.setSelection(s.length());
                    }
                }
                //第一个字符为小数点时，前面自动补0
                if (s.toString().trim().substring(0).equals(".")) {
                    // Matches only when the whole trimmed text is a lone '.', which becomes '0.'
                    // with the cursor after the point.
                    s = "0" + s;
                    mEtWithdraw.setText(s);
                    mEtWithdraw.setSelection(2);
                }
                //首位"0" 第二个字符不是"."时,删除第二个字符
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // e.g. '05' is cut back to '0' while '0.5' is kept, so an amount can't carry a
                    // leading zero.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtWithdraw.setText(s.subSequence(0, 1));
                        mEtWithdraw.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Confirm opens the account screen only once the bank bean has loaded; the dialog closes
        // either way.
        mUnBindCashAccountDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myBankBean != null) {
                    MiniClubMoneyAccountActivity.startAction(getActivity(), myBankBean);
                }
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
                WithdrawCertificationActivity.startAction(MiniClubWithdrawCashActivity.this, 4);
                mUnSetCashPwdDlg.dismiss();
            }
        });
        mUnSetCashPwdDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUnSetCashPwdDlg.dismiss();
            }
        });

        // The confirm button here is the forgot-password choice, so it goes to certification with
        // 6, the same target as the keypad's forgot link.
        mCashPwdLockedDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
                WithdrawCertificationActivity.startAction(MiniClubWithdrawCashActivity.this, 6);
            }
        });
        mCashPwdLockedDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdLockedDlg.dismiss();
            }
        });
        tvWithdrawAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills in the withdrawable amount as the text of a double, e.g. 12.5 gives
                // '12.5'; the watcher above then trims it to two decimals if needed.
                mEtWithdraw.setText(mMoney + "");
                mEtWithdraw.setSelection(mEtWithdraw.getText().length());
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // Both the title back arrow and the system back key end here, so the caller gets RESULT_OK
        // with an empty intent.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtils flags as too quick are dropped for the account row, the
        // withdraw button and the amount field.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == mRlWithdrawAccount) {
            // The bank bean arrives only after the wallet load, so taps before then do nothing.
            if (myBankBean == null) {
                return;
            }
            // Each branch sets operate on the shared bean before passing it on: 1 for the bind and
            // rebind flows, 2 for editing an approved account. A personal account with status 1
            // matches no check and does nothing.
            if (myBankBean.type == 0) {//去绑定
                myBankBean.operate = 1;
                MiniClubMoneyAccountActivity.startAction(getActivity(), myBankBean);
            } else if (myBankBean.type == 1) {//个人
                if (myBankBean.status == 2) {//修改
                    myBankBean.operate = 2;
                    MiniClubMoneyAccountActivity.startAction(getActivity(), myBankBean);
                }
                if (myBankBean.status == 3) {//审核失败
                    myBankBean.operate = 1;
                    MiniClubWalletStateBean bean = new MiniClubWalletStateBean();
                    bean.status = 3;
                    bean.myBankBean = myBankBean;
                    ClubWalletStateActivity.startAction(getActivity(), bean);
                }
            } else {//企业
                // Any type other than 0 or 1 takes this enterprise branch, driven by gong_status.
                // The state page gets 4 for pending and 5 for rejected, while a personal rejection
                // uses 3.
                if (myBankBean.gong_status == 1) {//审核中
                    myBankBean.operate = 1;
                    MiniClubWalletStateBean bean = new MiniClubWalletStateBean();
                    bean.status = 4;
                    bean.myBankBean = myBankBean;
                    ClubWalletStateActivity.startAction(getActivity(), bean);
                }
                if (myBankBean.gong_status == 2) {//修改
                    myBankBean.operate = 2;
                    MiniClubMoneyAccountActivity.startAction(getActivity(), myBankBean);
                }
                if (myBankBean.gong_status == 3) {//审核失败
                    myBankBean.operate = 1;
                    MiniClubWalletStateBean bean = new MiniClubWalletStateBean();
                    bean.status = 5;
                    bean.myBankBean = myBankBean;
                    ClubWalletStateActivity.startAction(getActivity(), bean);
                }
            }
        } else if (mTvWithdraw == v) {
            // Empty input becomes '0', which passes the balance check and then fails the minimum
            // check below.
            String aa = mEtWithdraw.getText().toString();
            if (TextUtils.isEmpty(aa)) aa = "0";
            cash = new BigDecimal(aa);
            // Club funds (type 3) are compared with the shown club amount. Otherwise mBalance is
            // held in hundredths, so it is divided by 100 before comparing with the typed amount,
            // e.g. 1235 becomes 12.35. Dividing an integer by 100 always terminates, so this
            // divide cannot throw.
            BigDecimal limit = type == 3 ? BigDecimal.valueOf(mMoney) : BigDecimal.valueOf(mBalance).divide(BigDecimal.valueOf(100));
            if(cash.compareTo(limit)>0){
                ToastUtil.showShort("可提现余额不足");
                return;
            }
            // Converts the amount to hundredths by fixing two decimals and dropping the point,
            // e.g. "12.3" becomes "12.30" and then 1230, and "0.05" becomes "005" and then 5.
            // Because the balance check above runs first, the parsed value is never larger than
            // the available amount in hundredths.
            String s = cash.setScale(2, BigDecimal.ROUND_HALF_EVEN).toString();
            int a =Integer.parseInt( s.replace(".",""));
            // Checks run in a fixed order and the first failure stops the tap: minimum, maximum,
            // bound account, password set. Limits are shown back in yuan, e.g. 40 / 100 gives
            // '0.4'.
            if (a < min_withdrawal) {
                String b = BigDecimal.valueOf(min_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
                ToastUtil.showLong(AppUtils.getApp(), "最小提现金额不能少于" + b + "元");
                return;
            } else if (a > max_withdrawal) {
                String b = BigDecimal.valueOf(max_withdrawal).divide(BigDecimal.TEN.multiply(BigDecimal.TEN)).toString();
                ToastUtil.showLong(AppUtils.getApp(), "最大提现金额不能超过" + b + "元");
                return;
            } else if (mIsSetAccount == 0) {
                mUnBindCashAccountDlg.showDilaog(getSupportFragmentManager(),
                        "confirm");
                return;
            } else if (mIsSetPwd == 0) {
                mUnSetCashPwdDlg.showDilaog(getSupportFragmentManager(),
                        "confirm");
                return;
            } else {
                // Only a closed keypad is opened, and it is then cleared of digits left over from
                // an earlier attempt.
                if (!mInputKeyboardDlg.isShowing()) {
                    mInputKeyboardDlg.show();
                    mInputKeyboardDlg.clean();
                }
            }
        }
    }


    /**
     * Builds the password pad once; the withdraw button and the retry button of the wrong-password
     * dialog show it.
     */
    private void createNumberKeyboard() {
        mInputKeyboardDlg = new KeyboardDialogKey(this);

        mInputKeyboardDlg.setKeyboardLintener(new IKeyboardListener() {
            @Override
            public void onPasswordChange(String password) {
            }

            @Override
            public void onPasswordComplete(String password) {
                //输完所有密码
                mInputKeyboardDlg.clean();
                mInputKeyboardDlg.dismiss();
                // The pad is closed before the request. The amount sent is the trimmed field text
                // in yuan, not the hundredths value, together with the password and the screen
                // type.
                if (!CasoFlg) {
                    CasoFlg = true;
                    LoadingDialogUtil.getInstance().showWaitingDialog(getActivity(), "验证中");
                    mMiniClubWithdrawCashPresenter.cashWithdrawal(mEtWithdraw.getText().toString().trim(), password, type);
                }
            }

            @Override
            public void onForgetPwd() {
                WithdrawCertificationActivity.startAction(MiniClubWithdrawCashActivity.this, 6);
            }
        });
    }

    @Override
    public void cashWithdrawalSuccess() {
        // The result page gets status 1, the account label as shown and the entered amount text;
        // the screen then closes with RESULT_OK.
        LoadingDialogUtil.getInstance().dismiss();
        CasoFlg = false;
        MiniClubWalletStateBean bean = new MiniClubWalletStateBean();
        bean.status = 1;
        bean.bankStr = mTvHintNoAccount.getText().toString();
        bean.moneyStr = mEtWithdraw.getText().toString();
        ClubWalletStateActivity.startAction(getActivity(), bean);
        onBack();
    }

    @Override
    public void cashWithdrawalFailed() {
        // Failure only clears the in-flight flag and the loading dialog; the typed amount stays
        // for another try.
        CasoFlg = false;
        LoadingDialogUtil.getInstance().dismiss();
        ToastUtil.showShort("提现失败");
    }

    @Override
    public void cashWithdrawalError() {
        CasoFlg = false;
        LoadingDialogUtil.getInstance().dismiss();
        // A new dialog is built for each wrong-password reply. Its confirm reopens a cleared
        // keypad, and its second button goes to password recovery with 6.
        CommonConfirmDialog mCashPwdErrorDlg = new CommonConfirmDialog();
        CommonConfirmDialog.InitBean bean = new CommonConfirmDialog.InitBean("提现密码错误", "", "重新输入", "忘记密码");
        mCashPwdErrorDlg.initData(bean);
        mCashPwdErrorDlg.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
                mInputKeyboardDlg.show();
                mInputKeyboardDlg.clean();
            }
        });
        mCashPwdErrorDlg.setOnExitListenerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCashPwdErrorDlg.dismiss();
                WithdrawCertificationActivity.startAction(MiniClubWithdrawCashActivity.this, 6);
            }
        });
        mCashPwdErrorDlg.show();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so returning from the account or password screens reloads
        // balances, limits and flags, and then the bank account.
        super.onResume();
        //我的钱包
        mMiniClubWalletPresenter.miniClubMyWallet(0);
    }

    @Override
    public void setMiniClubMyWallet(MiniClubWalletBean miniClubWalletBean) {
        // Money times 100, rounded half up to whole hundredths, e.g. 12.5 gives 1250. The limits
        // use the same scale, so they compare directly with the typed amount in hundredths.
        mBalance = new BigDecimal(miniClubWalletBean.money).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).intValue();
        min_withdrawal = 40;
        max_withdrawal = new BigDecimal(miniClubWalletBean.max_money).multiply(new BigDecimal("100")).setScale(0, RoundingMode.HALF_UP).intValue();
        // The password flag is read from has_account and the account flag from has_bank.
        mIsSetPwd = miniClubWalletBean.has_account;
        has_withdraw = miniClubWalletBean.has_withdraw;
        mIsSetAccount = miniClubWalletBean.has_bank;
        if (type == 1) {
            mMoney = miniClubWalletBean.money;
        } else if (type == 3) {
            // Here goods_money is text and has to parse as a double.
            mMoney = Double.parseDouble(miniClubWalletBean.goods_money);
        } else {
            mMoney = 0;
        }
        mTvCanWithdraw.setText("可提现余额 "+mMoney+"元");

        mTvActualAccount.setText("单日最高提现额度" + miniClubWalletBean.max_money + "元 每次最低提现0.4元");

        // The bank request is chained here so that setMiniClubMyBank sees the balance and flags
        // just stored.
        mMiniClubMyBankPresenter.miniClubMyBank();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the withdraw presenter if initData created it.
        if (mMiniClubWithdrawCashPresenter != null)
            mMiniClubWithdrawCashPresenter.onDestroy();
    }

    @Override
    public void setMiniClubMyBank(MiniClubMyBankResultBean miniClubMyBankResultBean) {
        // The label changes only for a matching type and status; other combinations keep the
        // previous text. For example, a personal account with status 2 and a card ending 1234
        // shows 'bank(1234)'.
        myBankBean = miniClubMyBankResultBean.my_bank;
        if (myBankBean != null) {
            if (myBankBean.type == 1) {//个人
                if (myBankBean.status == 2 && !TextUtils.isEmpty(myBankBean.bankcard)) {
                    mTvHintNoAccount.setText(myBankBean.bank + "(" + myBankBean.bankcard.substring(myBankBean.bankcard.length() - 4) + ")");
                }
                if (myBankBean.status == 1) {
                    mTvHintNoAccount.setText("个人账户审核中");
                }
                if (myBankBean.status == 3) {
                    mTvHintNoAccount.setText("个人账户审核驳回");
                }
            }
            if (myBankBean.type == 2) {//企业
                if (myBankBean.gong_status == 2 && !TextUtils.isEmpty(myBankBean.gong_bank_card)) {
                    mTvHintNoAccount.setText(myBankBean.gong_bank + "(" + myBankBean.gong_bank_card.substring(myBankBean.gong_bank_card.length() - 4) + ")");
                }
                if (myBankBean.gong_status == 1) {
                    mTvHintNoAccount.setText("企业账户审核中");
                }
                if (myBankBean.gong_status == 3) {
                    mTvHintNoAccount.setText("企业账户审核驳回");
                }
            }
        } else {
            // With no account returned, an empty bean replaces null so that the account row reacts
            // to taps.
            myBankBean = new MiniClubMyBankBean();
        }
        // Wallet values are copied onto the bean; money here is the balance in hundredths.
        myBankBean.money = mBalance;
        myBankBean.has_withdraw = has_withdraw;
        myBankBean.has_pwd = mIsSetPwd;
    }

    /**
     * Launches the screen with the given type in the 'type' extra, which initData reads back.
     */
    public static void startAction(Context context,int type) {
        Intent intent = new Intent(context, MiniClubWithdrawCashActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

}
