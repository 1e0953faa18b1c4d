/*
 * Cashier screen for a wallet recharge. On open it shows the amount passed in through startAct and
 * asks WalletRechargePresenter for an order number, keeping it in order_no. The user picks WeChat
 * (payType 1, the default) or Alipay (2), then pay calls presenter.recharge with money, payType
 * and order_no, whose success arrives at recharge(OrderPayBean). The Alipay branch runs PayTask on
 * a worker thread and passes the result map to mHandler, which posts a WXPayResultBean of 1 or 2
 * on EventBus; the WeChat branch hands a PayReq to the WeChat app. Any WXPayResultBean received by
 * onEvent opens the result screen and closes this one.
 */
package com.calvoria.will.mine.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.WalletRechargeBean;
import com.calvoria.will.mine.wallet.presenter.WalletRechargePresenter;
import com.calvoria.will.mine.wallet.view.IWalletRechargeView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.base.BaseApplication;
import com.calvoria.zbase.base.BasePresenter;
import com.calvoria.zbase.bean.WXPayResultBean;
import com.calvoria.zbase.pay.PayResult;
import com.calvoria.zbase.pay.presenter.OrderPayBean;
import com.calvoria.zbase.singleclick.FastClickUtils;
import com.calvoria.zbase.utils.AppUtils;
import com.calvoria.zbase.utils.EventBusUtil;
import com.calvoria.zbase.utils.ToastUtil;
import com.calvoria.zbase.utils.WillLogger;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletRechargePayActivity extends BaseActivity implements IWalletRechargeView, View.OnClickListener {

    private CommonTitleView titleView;
    private TextView tvPayMoney;
    private RelativeLayout rlWechat;
    private RelativeLayout rlAlipay;
    private ImageView ivWechat;
    private ImageView ivAlipay;
    private TextView tvToPay;
    /**
     * Label that shows the order number once rechargeOrder succeeds.
     */
    private TextView no;
    private WalletRechargePresenter mWalletRechargePresenter;

    /**
     * 1 means WeChat and 2 means Alipay. It changes on row taps and is read both when paying and
     * when the order response arrives.
     */
    private int payType;
    /**
     * Stays null until rechargeOrder succeeds and is passed to recharge as it is.
     */
    private String order_no;
    /**
     * The two-decimal amount string from the intent, used for display, for the recharge request
     * and for the result screen.
     */
    private String money;
    /**
     * The message "what" that marks an Alipay result sent from the payment thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only the status string decides the outcome here; the result info is read but
                    // not checked.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // State 1 is success and 2 covers every other status, including a
                        // cancelled payment. These values match payState in
                        // WalletRechargePayResultActivity.
                        EventBus.getDefault().post(new WXPayResultBean(1));
                    } else {
                        EventBus.getDefault().post(new WXPayResultBean(2));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The "money" extra set here is read back in initData.
     */
    public static void startAct(Context context, String money) {
        Intent intent = new Intent(context, WalletRechargePayActivity.class);
        intent.putExtra("money", money);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_recharge_pay;
    }

    @Override
    public void initView() {
        titleView = findView(R.id.title_view);
        tvPayMoney = findView(R.id.tvPayMoney);
        rlWechat = findView(R.id.rlWechat);
        rlAlipay = findView(R.id.rlAlipay);
        ivWechat = findView(R.id.ivWechat);
        ivAlipay = findView(R.id.ivAlipay);
        tvToPay = findView(R.id.tvToPay);
        no = findView(R.id.no);
    }

    @Override
    public void initData() {
        titleView.setTitleText("收银台");
        // WeChat is preselected until the user taps the Alipay row.
        payType = 1;
        money = getIntent().getStringExtra("money");
        if (!TextUtils.isEmpty(money)) {
            tvPayMoney.setText(money);
        }
        // The waiting dialog stays up until rechargeOrder or rechargeOrderFailed dismisses it.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
        mWalletRechargePresenter = new WalletRechargePresenter(this);
        mWalletRechargePresenter.rechargeOrder();
        // Registration lets onEvent receive payment results; onDestroy removes it.
        EventBusUtil.registerEventBus(this);

    }

    @Override
    public void initEvent() {
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlWechat.setOnClickListener(this);
        rlAlipay.setOnClickListener(this);
        tvToPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, and this includes taps on the payment rows.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        if (v == rlWechat) {
            payType = 1;
            ivWechat.setImageResource(R.drawable.icon_black_selected);
            ivAlipay.setImageResource(R.drawable.icon_common_single_unselected);
        }
        if (v == rlAlipay) {
            payType = 2;
            ivWechat.setImageResource(R.drawable.icon_common_single_unselected);
            ivAlipay.setImageResource(R.drawable.icon_black_selected);
        }
        if (v == tvToPay) {
            // Only the WeChat choice needs the WeChat app installed; Alipay goes ahead without a
            // check.
            if (payType == 1 && !BaseApplication.instance().getWeChatAPI().isWXAppInstalled()) {
                ToastUtil.showShort(AppUtils.getApp(), "您的手机尚未安装微信");
                return;
            }
            // Dismissed again by recharge or rechargeFailed once the order request returns.
            LoadingDialogUtil.getInstance().showCancelWaitingDialog(getActivity(), "");
            mWalletRechargePresenter.recharge(money, payType, order_no);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWalletRechargePresenter != null) mWalletRechargePresenter.onDestroy();
        EventBusUtil.unRegisterEventBus(this);
    }

    @Subscribe
    public void onEvent(WXPayResultBean resultBean) {
        // Hands the amount, payment type and state (1 success, 2 failure) to the result screen,
        // then finishes so back does not return to this cashier.
        WalletRechargePayResultActivity.startAct(getActivity(), money, payType, resultBean.state);
        finish();
    }

    /**
     * 充值下单成功
     *
     * @param data
     */
    @Override
    public void recharge(final OrderPayBean data) {
        LoadingDialogUtil.getInstance().dismiss();
        // Branches on the payType current when the response arrives; every value other than 2
        // takes the WeChat path.
        if (payType == 2) {
            final String orderInfo = data.ali_pay;
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow ends, which is why it runs on its own
                    // thread. The result goes back through mHandler instead of touching the UI
                    // here.
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    WillLogger.i("支付宝", result.toString());
                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);

                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // The request fields are filled from the server's OrderPayBean. Nothing is read back
            // here, because this screen moves on only when a WXPayResultBean event arrives.
            IWXAPI wxApi = WXAPIFactory.createWXAPI(AppUtils.getApp(), "YOUR_WECHAT_APP_ID", AppUtils.isDebug());
            PayReq payReq = new PayReq();
            payReq.appId = data.appid;
            payReq.partnerId = data.partnerid;
            payReq.prepayId = data.prepayid;
            payReq.packageValue = data.packageValue;
            payReq.nonceStr = data.noncestr;
            payReq.timeStamp = data.timestamp;
            payReq.sign = data.sign;
            wxApi.sendReq(payReq);
        }
    }

    /**
     * 充值下单失败
     */
    @Override
    public void rechargeFailed() {
        // On failure the dialog closes and the user stays here and can tap pay again.
        LoadingDialogUtil.getInstance().dismiss();
    }

    /**
     * 获取充值订单号 成功
     *
     * @param walletRechargeBean
     */
    @Override
    public void rechargeOrder(WalletRechargeBean walletRechargeBean) {
        LoadingDialogUtil.getInstance().dismiss();
        // A null bean or empty order number leaves order_no and its label unchanged.
        if (walletRechargeBean != null && !TextUtils.isEmpty(walletRechargeBean.order_no)) {
            order_no = walletRechargeBean.order_no;
            no.setText("订单号：" + walletRechargeBean.order_no);
        }
    }

    /**
     * 获取充值订单号 失败
     */
    @Override
    public void rechargeOrderFailed() {
        LoadingDialogUtil.getInstance().dismiss();
        // Without an order number the cashier cannot pay, so it closes.
        finish();
    }
}
