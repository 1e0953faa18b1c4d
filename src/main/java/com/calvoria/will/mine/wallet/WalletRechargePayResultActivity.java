/*
 * Shows the outcome of a recharge from the amount, payment type and state passed to startAct. A
 * state of 2 hides the amount and shows the failure icon; any other state shows success with a
 * WeChat icon for type 1 and an Alipay icon for any other type. Back, the title back button and
 * the return button all go through onBackPressed, which also closes WalletRechargeActivity before
 * finishing. It also requests the wallet history list through WalletHistoryPresenter, but its
 * callbacks do nothing with the reply.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.WalletHistoryBean;
import com.calvoria.will.mine.wallet.presenter.WalletHistoryPresenter;
import com.calvoria.will.mine.wallet.view.IWalletHistoryView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

import java.util.List;

public class WalletRechargePayResultActivity extends BaseActivity implements IWalletHistoryView, View.OnClickListener {
    private CommonTitleView titleView;
    private TextView tvPayMoney;
    private TextView tvRetrun;
    private ImageView ivPayResult;
    private TextView tvPayResult;

    private WalletHistoryPresenter presenter;
    private int payType;
    private String money;
    private int payState; //1.成功 2.失败

    public static void startAct(Context context, String money, int payType, int payState) {
        Intent intent = new Intent(context, WalletRechargePayResultActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("payType", payType);
        intent.putExtra("payState", payState);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge_pay_result;
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        tvPayMoney = findView(R.id.tvPayMoney);
        tvRetrun = findView(R.id.tvRetrun);
        ivPayResult = findView(R.id.ivPayResult);
        tvPayResult = findView(R.id.tvPayResult);
    }

    @Override
    public void initData() {
        titleView.setTitleText("收银台");
        // Missing extras default to failure (2) and to WeChat (1).
        payState = getIntent().getIntExtra("payState", 2);
        payType = getIntent().getIntExtra("payType", 1);

        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            tvPayMoney.setText(money);
        }
        // Only 2 counts as failure; any other state value is shown as success.
        if (payState == 2) {
            tvPayMoney.setVisibility(View.GONE);
            tvPayResult.setText("支付失败");
            ivPayResult.setImageResource(R.drawable.icon_pay_result_failed);
        } else {
            tvPayResult.setText("支付成功");
            if (payType == 1) {
                ivPayResult.setImageResource(R.drawable.icon_pay_result_wechat);
            } else {
                ivPayResult.setImageResource(R.drawable.icon_pay_result_alipay);
            }
        }

        presenter = new WalletHistoryPresenter(this);
        // The list callbacks below are empty, so this response leaves the screen unchanged.
        presenter.getWalletHistoryList();
    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed so the title back button also closes the recharge
                // entry screen.
                onBackPressed();
            }
        });
        tvRetrun.setOnClickListener(this);
        tvPayResult.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Closes the amount entry screen as well, so leaving here skips it. The cashier has
        // already finished itself in its onEvent.
        ActivityUtils.finishAppointActivity(WalletRechargeActivity.class, false);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored before the return button is handled.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == tvRetrun) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before initData created the presenter.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public void setWalletHistoryList(List<WalletHistoryBean> list) {

    }

    @Override
    public void getWalletHistoryFail() {

    }
}
