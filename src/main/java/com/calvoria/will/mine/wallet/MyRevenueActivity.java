/*
 * Shows a user's activity and goods income, either summed over all clubs or for a single club, and
 * lets a club owner choose which account receives club payments. initData reads the
 * StartMyClubWalletActivity parcel from the intent and closes the screen if it is missing. A
 * club_id of 0 gets the totals wording, and any other id gets the per-club wording, tips and
 * receiver selector. initData writes to views that initView looks up, so it needs initView to have
 * run first. Each onResume asks MiniClubWalletPresenter for the wallet, which comes back in
 * setMiniClubMyWallet, and receiver changes go to MiniClubMoneyReceiverPresenter.
 */
package com.calvoria.will.mine.wallet;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.presenter.MiniClubMoneyReceiverPresenter;
import com.calvoria.will.mine.wallet.presenter.MiniClubWalletPresenter;
import com.calvoria.will.mine.wallet.view.IMiniCLubWalletView;
import com.calvoria.will.mine.wallet.view.IMiniClubMoneyReceiverView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.bean.MiniClubWalletBean;
import com.calvoria.zbase.data.StartMiniClubWalletHistoryActivity;
import com.calvoria.zbase.data.StartMyClubWalletActivity;
import com.calvoria.zbase.net.WebViewUrls;
import com.calvoria.zbase.utils.WillUriRouter;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.calvoria.zbase.widget.webview.WebViewActivity;

public class MyRevenueActivity extends BaseActivity implements View.OnClickListener , IMiniCLubWalletView ,IMiniClubMoneyReceiverView {

    private MiniClubWalletPresenter mMiniClubWalletPresenter;
    private MiniClubMoneyReceiverPresenter mMiniClubMoneyReceiverPresenter;

    private CommonTitleView titleView;
    private TextView tvMoney;
    private TextView miniMoney;
    private TextView miniMoney2;
    private TextView tv_mini_withdraw;
    private TextView tv_mini_withdraw2;
    private TextView bill_index;
    private TextView mini_total_takeout_money;
    private TextView mini_total_takeout_money2;
    private TextView mini_cash_detail;
    private TextView mini_cash_detail2;
    private ConstraintLayout clManagerReceive;//收款账户(管理员)
    private ConstraintLayout clCreaterReceive;//收款账户（发起人）
    private ImageView ivManager;//收款账户选择（管理员）
    private ImageView ivCreater;//收款账户选择（发起人）
    private TextView tvTip1;//提示1
    private TextView tvTip2;//提示2
    private TextView tvTip3;//提示3
    private LinearLayout llBottom;//收款账户下面的提示
    private TextView tvTopTxt;//收益显示
    private TextView tvMini;//活动收益显示
    private TextView tvMini2;//商品收益显示
    /**
     * 0 selects the all-clubs mode in initData; any other value is sent to the presenters and
     * appended to the invoice URL.
     */
    private int club_id;
    private String clubTypeStr;//俱乐部类型名称
    /**
     * 1 means payments go to the manager and 2 means they go to the initiator, as onClick sets
     * them; initData seeds it from the intent.
     */
    private int money_account_type;

    @Override
    public int getLayoutId() {
        return R.layout.my_revenue_activity;
    }

    /**
     * Only the value 1 marks the manager row as selected; 2, and any other value, marks the
     * initiator row instead. For example, 2 gives ivCreater icon_black_selected and ivManager
     * icon_selected_normal.
     */
    private void chaneState(int money_account_type) {
        if (money_account_type == 1) {
            ivManager.setImageResource(R.drawable.icon_black_selected);
            ivCreater.setImageResource(R.drawable.icon_selected_normal);
        } else {
            ivManager.setImageResource(R.drawable.icon_selected_normal);
            ivCreater.setImageResource(R.drawable.icon_black_selected);
        }
    }

    @Override
    public void initData() {
        StartMyClubWalletActivity datas = getIntent().getParcelableExtra("data");
        if (null == datas) {
            finish();
            return;
        }

        club_id = datas.clubId;
        money_account_type = datas.money_account_type;
        clubTypeStr = datas.clubTypeStr;
        // llBottom is made visible only in the per-club branch, so in the totals mode the receiver
        // tips keep the layout's own visibility.
        if (club_id == 0) {//全部
            titleView.setTitleText("我的收入");
            tvTopTxt.setText("收入余额（元）");
            tvMini.setText("活动收入余额 (元)");
            tvMini2.setText("商品收入余额 (元)");
        } else {
            titleView.setTitleText(clubTypeStr+"钱包");
            tvTopTxt.setText("累计收入（元）");
            tvMini.setText("活动累计收入 (元)");
            tvMini2.setText("商品累计收入 (元)");
            llBottom.setVisibility(View.VISIBLE);

            // The tips are built by string concatenation, so a null clubTypeStr would show up as
            // the text "null".
            tvTip1.setText("所有"+clubTypeStr+"发起的线上付款活动，统一收款到主理人的钱包中");

            tvTip2.setText("谁发起的"+clubTypeStr+"活动，报名费用就收到谁的钱包中");

            tvTip3.setText("变更收款账户后，将在发起新的"+clubTypeStr+"活动时生效，已发起的活动不受影响");

            // Shows the receiver saved for this club before the user taps anything.
            chaneState(money_account_type);
        }
        mMiniClubWalletPresenter = new MiniClubWalletPresenter(this);
        mMiniClubMoneyReceiverPresenter = new MiniClubMoneyReceiverPresenter(this);
    }

    @Override

    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_mini_withdraw.setOnClickListener(this);
        tv_mini_withdraw2.setOnClickListener(this);
        bill_index.setOnClickListener(this);
        mini_cash_detail.setOnClickListener(this);
        mini_cash_detail2.setOnClickListener(this);
        clManagerReceive.setOnClickListener(this);//收款账户(管理员)
        clCreaterReceive.setOnClickListener(this);//收款账户（发起人）

    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findView(R.id.title_view);
        tvMoney = (TextView) findView(R.id.tvMoney);
        miniMoney = (TextView) findView(R.id.miniMoney);
        miniMoney2 = (TextView) findView(R.id.miniMoney2);
        tv_mini_withdraw = (TextView) findView(R.id.tv_mini_withdraw);
        tv_mini_withdraw2 = (TextView) findView(R.id.tv_mini_withdraw2);

        mini_total_takeout_money = (TextView) findView(R.id.mini_total_takeout_money);
        mini_total_takeout_money2 = (TextView) findView(R.id.mini_total_takeout_money2);
        bill_index = (TextView) findView(R.id.bill_index);
        mini_cash_detail = (TextView) findView(R.id.mini_cash_detail);
        mini_cash_detail2 = (TextView) findView(R.id.mini_cash_detail2);

        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on by the next line.
        bill_index.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        bill_index.getPaint().setAntiAlias(true);//抗锯齿
        mini_cash_detail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mini_cash_detail.getPaint().setAntiAlias(true);//抗锯齿

        mini_cash_detail2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mini_cash_detail2.getPaint().setAntiAlias(true);//抗锯齿

        clManagerReceive = (ConstraintLayout)findViewById(R.id.clManagerReceive);
        clCreaterReceive = (ConstraintLayout)findViewById(R.id.clCreaterReceive);
        ivManager = (ImageView)findViewById(R.id.llManager);
        ivCreater = (ImageView)findViewById(R.id.ivCreater);
        tvTip1 = (TextView) findViewById(R.id.tvTip1);
        tvTip2 = (TextView) findViewById(R.id.tvTip2);
        tvTip3 = (TextView) findViewById(R.id.tvTip3);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvTopTxt = (TextView) findViewById(R.id.tvTopTxt);
        tvMini = (TextView) findViewById(R.id.tvMini);
        tvMini2 = (TextView) findViewById(R.id.tvMini2);

    }

    @Override
    public void onClick(View v) {
        // These are separate ifs, but each one compares v with a different view, so at most one
        // branch runs per click.
        if (v == bill_index) {//发票索取
            // The club id is appended directly to the invoice URL; in the totals mode that appends
            // 0.
            WebViewActivity.startFromInside(this, WebViewUrls.URL_BILL_INDEX + club_id, "", "");
        }

        if (v == mini_cash_detail) {//活动明细
            // The history screen gets type 1 for activity income here and type 3 for goods below,
            // the same codes the withdraw buttons pass.
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.MiniClubWalletHistoryActivity", new StartMiniClubWalletHistoryActivity(1, club_id));
        }
        if (v == mini_cash_detail2) {//商品明细
            WillUriRouter.startAct(this, "rungroup.rungroupmain.mine.wallet.MiniClubWalletHistoryActivity", new StartMiniClubWalletHistoryActivity(3, club_id));
        }
        if (v == tv_mini_withdraw) {//活动提现
            MiniClubWithdrawCashActivity.startAction(this, 1);
        }
        if (v == tv_mini_withdraw2) {//商品提现
            MiniClubWithdrawCashActivity.startAction(this, 3);
        }
        if (v == clManagerReceive) {//管理员
            // The selection icon is switched locally before the request is sent, so the UI shows
            // the new receiver at once; changeMoneyAccountSuccess adds nothing to this.
            money_account_type = 1;
            chaneState(money_account_type);
            mMiniClubMoneyReceiverPresenter.changeMoneyAccount(club_id, money_account_type);
        }

        if (v == clCreaterReceive) {//发起人
            money_account_type = 2;
            chaneState(money_account_type);
            mMiniClubMoneyReceiverPresenter.changeMoneyAccount(club_id, money_account_type);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume updates the balances after the user comes back from a
        // withdrawal or history screen.
        mMiniClubWalletPresenter.miniClubMyWallet(club_id);

    }

    @Override
    public void setMiniClubMyWallet(MiniClubWalletBean body) {
        tvMoney.setText(body.yue);
        // money*100/100.00 makes the value a double before formatting. For example, 12 becomes
        // 1200/100.00 = 12.0, which shows as ¥12.00.
        miniMoney.setText("¥" + String.format("%.2f", body.money * 100 / 100.00));
        // Goods amounts are shown as they arrive, without the two-decimal formatting used for
        // activity amounts.
        miniMoney2.setText("¥" + body.goods_money);

        mini_total_takeout_money.setText("冻结中：" + String.format("%.2f", body.freeze_money * 100 / 100.00) + "元");
        mini_total_takeout_money2.setText("冻结中：" + body.goods_freeze_money + "元");
        // The withdraw buttons are revealed only after the wallet data has loaded.
        tv_mini_withdraw.setVisibility(View.VISIBLE);
        tv_mini_withdraw2.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeMoneyAccountSuccess() {
    }
}
