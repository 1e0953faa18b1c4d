/*
 * Wallet home screen showing the cash balance, integral points, gold coins and the all-clubs mini
 * club income. Each onResume shows a loading dialog, asks MyWalletPresenter for the account sums
 * and asks MiniClubWalletPresenter for the club id 0 wallet. The sums come back in getMyWallet or
 * getWalletFailed, which both close the dialog, and the club wallet comes back in
 * setMiniClubMyWallet. Taps open history, recharge and withdraw screens through WillUriRouter, web
 * pages, or tip dialogs. The activity stays registered on EventBus from initData to onDestroy so
 * that a phone-binding event can update the stored phone number.
 */
package com.calvoria.will.mine.wallet;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvoria.rungroup.rungroupmain.widget.WalletCashDialog;
import com.calvoria.rungroup.rungroupmain.widget.WalletClubDialog;
import com.calvoria.rungroup.rungroupmain.widget.WalletGoldsTipDialog;
import com.calvoria.rungroup.rungroupmain.widget.WalletIntegralDialog;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.MiniClubWalletPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubWalletBean;
import com.calvoria.zbase.bean.MyWalletBean;
import com.calvoria.zbase.bean.eventbus.BindPlatformEvent;
import com.calvoria.zbase.data.StartGoldsHistoryActivity;
import com.calvoria.zbase.data.StartIntegralGoldActivity;
import com.calvoria.zbase.data.StartMiniClubWalletHistoryActivity;
import com.calvoria.zbase.data.StartMyClubWalletActivity;
import com.calvoria.zbase.data.StartRechargeHistoryActivity;
import com.calvoria.zbase.data.StartWalletHistoryActivity;
import com.calvoria.zbase.data.StartWalletRechargeActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.SharedPreferencesUtil;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;
import com.calvoria.zbase.withdrawapi.IWalletView;
import com.calvoria.zbase.withdrawapi.MyWalletPresenter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包首页
 */
public class MyWalletActivity extends BaseActivity implements IWalletView, View.OnClickListener , IMiniCLubWalletView {
    private CommonTitleView titleView;
    private TextView money;
    private TextView mTvWithdraw;
    private TextView mTvAlreadyWithdraw;
    private TextView total_takeout_integral;
    private TextView integral_detail;
    private ImageView cashTip;
    private TextView mCashDetail;
    private TextView gold_recharge_detail;
    private TextView gold_detail;
    private TextView recharge_detail;
    private TextView tvRecharge;
    private TextView gold;
    private TextView gold_total_takeout_money;
    private TextView tv_gold;
    private ImageView gold_tip;
    private TextView integral;
    private TextView tv_lottery;
    private ImageView integral_tip;
    private MyWalletPresenter presenter;
    private String mPhoneNumber = "";
    private WalletIntegralDialog mIntegralDlg;
    private WalletCashDialog mCashDlg;
    private TextView miniMoney;
    private TextView mini_total_takeout_money;
    private TextView tv_mini_withdraw;
    private ImageView mini_tip;
    private WalletGoldsTipDialog mWalletGoldsTipDialog;
    private RelativeLayout rl_golds;
    private MiniClubWalletPresenter mMiniClubWalletPresenter;
    private boolean hasSetMiniClubAccount;
    private TextView tvTakeLog;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_wallet;
    }

    /**
     * Each bean is routed by its type string, and types other than balance, integral and gold are
     * ignored. If the list holds two beans of one type, the later bean's values are the ones left
     * on screen.
     */
    @Override
    public void getMyWallet(List<MyWalletBean> data) {
        for (MyWalletBean bean : data) {//balance余额 integral 积分 gold 金币
            if (bean.type.equals("balance")) {
                mBalanceData = bean;
                // Balance amounts are in cents, so a holding_amount of 12345 shows as 123.45.
                money.setText(String.format("%.2f", mBalanceData.holding_amount / 100.0));
                mTvAlreadyWithdraw.setText("累计提现：" + String.format("%.2f", mBalanceData.consumption_amount / (double) 100));
                // The withdraw button is enabled even when the balance is zero, and it clears the
                // disabled state left by an earlier failed load.
                mTvWithdraw.setVisibility(View.VISIBLE);//等于0也能提现
                mTvWithdraw.setEnabled(true);
            }

            if (bean.type.equals("integral")) {
                // Points and coins are whole counts and are shown without dividing by 100.
                integral.setText("" + bean.holding_amount);
                total_takeout_integral.setText("累计消耗：" + bean.consumption_amount + "积分");
            }
            if (bean.type.equals("gold")) {
                gold.setText("" + bean.holding_amount);
                gold_total_takeout_money.setText("累计使用：" + bean.consumption_amount + "金币");
            }

        }
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getWalletFailed() {
        // Disabling withdraw after a failed load stops its click from reaching
        // WithdrawCashActivity.startAction.
        mTvWithdraw.setEnabled(false);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void initData() {
        titleView.setTitleText(R.string.my_wallet);
        presenter = new MyWalletPresenter(this);
        mMiniClubWalletPresenter = new MiniClubWalletPresenter(this);
        mPhoneNumber = SharedPreferencesUtil.getInstance().getPhone();
        // Paired with the unregister in onDestroy; onEvent receives events only between these two
        // calls.
        EventBusUtil.registerEventBus(this);

        mIntegralDlg = new WalletIntegralDialog();
        mCashDlg = new WalletCashDialog();

        mWalletGoldsTipDialog = new WalletGoldsTipDialog();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvRecharge.setOnClickListener(this);
        mTvWithdraw.setOnClickListener(this);
        cashTip.setOnClickListener(this);
        mCashDetail.setOnClickListener(this);
        recharge_detail.setOnClickListener(this);
        integral_tip.setOnClickListener(this);
        tv_lottery.setOnClickListener(this);
        integral_detail.setOnClickListener(this);
        tv_gold.setOnClickListener(this);
        gold_tip.setOnClickListener(this);
        gold_recharge_detail.setOnClickListener(this);
        gold_detail.setOnClickListener(this);

        tv_mini_withdraw.setOnClickListener(this);
        mini_tip.setOnClickListener(this);

        tvTakeLog.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.title_view);
        money = (TextView) findView(R.id.money);
        mTvWithdraw = (TextView) findView(R.id.tv_withdraw);
        mTvAlreadyWithdraw = (TextView) findView(R.id.total_takeout_money);
        cashTip = (ImageView) findView(R.id.cash_tip);
        mCashDetail = (TextView) findView(R.id.cash_detail);
        recharge_detail = (TextView) findView(R.id.recharge_detail);
        mini_tip = (ImageView) findView(R.id.mini_tip);
        tvRecharge = (TextView) findView(R.id.tvRecharge);

        gold = (TextView) findView(R.id.gold);
        gold_total_takeout_money = (TextView) findView(R.id.gold_total_takeout_money);
        tv_gold = (TextView) findView(R.id.tv_gold);
        gold_tip = (ImageView) findView(R.id.gold_tip);

        gold_recharge_detail = (TextView) findView(R.id.gold_recharge_detail);
        gold_detail = (TextView) findView(R.id.gold_detail);

        integral = (TextView) findView(R.id.integral);
        total_takeout_integral = (TextView) findView(R.id.total_takeout_integral);
        integral_detail = (TextView) findView(R.id.integral_detail);
        tv_lottery = (TextView) findView(R.id.tv_lottery);
        integral_tip = (ImageView) findView(R.id.integral_tip);
        rl_golds = (RelativeLayout) findView(R.id.rl_golds);

        miniMoney = (TextView) findView(R.id.miniMoney);
        mini_total_takeout_money = (TextView) findView(R.id.mini_total_takeout_money);
        tv_mini_withdraw = (TextView) findView(R.id.tv_mini_withdraw);

        tvTakeLog = (TextView) findView(R.id.tvTakeLog);

        mCashDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mCashDetail.getPaint().setAntiAlias(true);//抗锯齿

        recharge_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        recharge_detail.getPaint().setAntiAlias(true);//抗锯齿

        integral_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        integral_detail.getPaint().setAntiAlias(true);//抗锯齿

        gold_recharge_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        gold_recharge_detail.getPaint().setAntiAlias(true);//抗锯齿

        gold_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        gold_detail.getPaint().setAntiAlias(true);//抗锯齿

        tvTakeLog.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTakeLog.getPaint().setAntiAlias(true);//抗锯齿
    }

    /**
     * Set only when getMyWallet sees a balance entry and null until then; the withdraw click
     * passes it to WithdrawCashActivity.
     */
    private MyWalletBean mBalanceData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sums are reloaded only when the launched screen reports RESULT_OK.
        if (resultCode == RESULT_OK) {
            presenter.getAccountSum();
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps that FastClickUtils counts as too fast are dropped before any branch runs.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        // This check is outside the else-if chain, but mTvWithdraw appears in no branch of the
        // chain, so a tap still starts only one action.
        if (v == mTvWithdraw) {//余额提现
            WithdrawCashActivity.startAction(this, mBalanceData);
        }
        //钱包充值

        if (v == tvRecharge) {
            WillUriRouter.startAct(getActivity(), "com.calvoria.will.mine.wallet.WalletRechargeActivity", new StartWalletRechargeActivity());
        } else if (v == cashTip) {
            mCashDlg.showDilaog(getSupportFragmentManager(), "cashdlg");

        } else if (v == mCashDetail) {
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.WalletHistoryActivity", new StartWalletHistoryActivity());

        } else if (v == recharge_detail) {
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.WalletRechargeHistoryActivity", new StartRechargeHistoryActivity());

        } else if (v == integral_tip) {
            mIntegralDlg.showDilaog(getSupportFragmentManager(), "mIntegralDlg");

        } else if (v == tv_lottery) {
            WebViewActivity.startFromInside(this, WebViewUrls.URL_WHEEL_DRAW, "#F92E40", "");
        } else if (v == integral_detail) {//积分
            WillUriRouter.startAct(this, "com.calvoria.will.mine.wallet.IntegralGoldActivity", new StartIntegralGoldActivity(1));
        } else if (v == tv_gold) {
            WillUriRouter.startActByScheme(this, "rdhywill://goldsign");
        } else if (v == gold_tip) {
            mWalletGoldsTipDialog.showDilaog(getSupportFragmentManager(), "mWalletGoldsTipDialog");
        } else if (v == gold_recharge_detail) {
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.GoldsHistoryActivity", new StartGoldsHistoryActivity(3));

        } else if (v == gold_detail) {//金币
            WillUriRouter.startAct(this, "com.calvoria.will.mine.wallet.IntegralGoldActivity", new StartIntegralGoldActivity(2));

        } else if (v == tv_mini_withdraw) {//我的收入
            // Opens MyRevenueActivity in its club_id 0 (all clubs) mode, the same totals this
            // screen loads in onResume.
            WillUriRouter.startAct(this, "com.calvoria.will.mine.wallet.MyRevenueActivity", new StartMyClubWalletActivity(0,0,""));

        } else if (v == mini_tip) {
            new WalletClubDialog(this).show();

        }else if (v == tvTakeLog){//微俱乐部交易记录
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.MiniClubWalletHistoryActivity", new StartMiniClubWalletHistoryActivity(0));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters before the presenter is released so that no further events reach this
        // activity; the presenter is null-checked because it is created only in initData.
        EventBusUtil.unRegisterEventBus(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Subscribe
    public void onEvent(BindPlatformEvent event) {
        // Only type 1 events are handled: their id is both saved to preferences and kept in
        // mPhoneNumber.
        if (event.type == 1) {
            SharedPreferencesUtil.getInstance().savePhone(event.id);
            mPhoneNumber = event.id;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getMyWallet and getWalletFailed both dismiss this dialog; the club wallet request does
        // not.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
        presenter.getAccountSum();

        // Club id 0 asks for the mini club totals across all clubs.
        mMiniClubWalletPresenter.miniClubMyWallet(0);
    }

    @Override
    public void setMiniClubMyWallet(MiniClubWalletBean body) {
        miniMoney.setText(body.yue);
        // tixian is formatted to two decimals, so a value of 8 shows as 累计提现：8.00元.
        mini_total_takeout_money.setText("累计提现：" + String.format("%.2f", body.tixian * 100 / 100.00) + "元");
        tv_mini_withdraw.setVisibility(View.VISIBLE);

        // Only a has_bank value of 1 counts as set; any other value gives false.
        hasSetMiniClubAccount = body.has_bank == 1;

    }
}
