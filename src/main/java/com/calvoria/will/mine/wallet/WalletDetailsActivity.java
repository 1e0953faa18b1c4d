/*
 * Shows a single wallet transaction. initData takes the record id from the "data" extra, asks the
 * presenter for the record and shows a loading dialog. setWalletDetail then relabels the screen by
 * transaction type and fills in the values. Both the success and failure callbacks close the
 * loading dialog.
 */
package com.calvoria.will.mine.wallet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.HistoryDetailBean;
import com.calvoria.will.mine.wallet.presenter.HistoryDetailPresenter;
import com.calvoria.will.mine.wallet.view.IHistoryDetailView;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.data.StartWalletDetailsActivity;
import com.calvoria.zbase.widget.dialog.LoadingDialogUtil;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 钱包详情
 */
public class WalletDetailsActivity extends BaseActivity implements IHistoryDetailView {

    private CommonTitleView mCommentTitle;
    private TextView name;
    private TextView mTvCash;
    private TextView mTypeValue;
    private TextView mFlowTo;
    private TextView mFlowToValue;
    private TextView mState;
    private TextView mStateValue;
    private TextView mCreateTime;
    private TextView mCreateTimeValue;
    private TextView mBillNoValue;
    private LinearLayout mLlMark;
    private TextView mMarkValue;
    private HistoryDetailPresenter mHistoryDetailPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_history_details;
    }

    @Override
    public void initView() {
        // Must run before initData, which sets the title on mCommentTitle.
        assignViews();
    }

    @Override
    public void initData() {
        // The caller must supply a StartWalletDetailsActivity under "data". Only its id is used,
        // to select the record to load.
        StartWalletDetailsActivity data = getIntent().getParcelableExtra("data");
        int id = data.id;
        mCommentTitle.setTitleText("明细详情");
        mHistoryDetailPresenter = new HistoryDetailPresenter(this);
        mHistoryDetailPresenter.getWalletHistoryDetail(id);
        // Shown after the request is issued. It is closed by whichever of setWalletDetail or
        // getWalletDetailFailed runs.
        LoadingDialogUtil.getInstance().showCancelWaitingDialog(this, "");
    }

    @Override
    public void initEvent() {
        mCommentTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHistoryDetailPresenter != null) {
            mHistoryDetailPresenter.onDestroy();
        }
    }

    private void assignViews() {
        mCommentTitle = (CommonTitleView) findViewById(R.id.comment_title);
        name = (TextView) findViewById(R.id.name);
        mTvCash = (TextView) findViewById(R.id.tv_cash);
        mTypeValue = (TextView) findViewById(R.id.type_value);
        mFlowTo = (TextView) findViewById(R.id.flow_to);
        mFlowToValue = (TextView) findViewById(R.id.flow_to_value);
        mState = (TextView) findViewById(R.id.state);
        mStateValue = (TextView) findViewById(R.id.stateValue);
        mCreateTime = (TextView) findViewById(R.id.create_time);
        mCreateTimeValue = (TextView) findViewById(R.id.create_time_value);
        mBillNoValue = (TextView) findViewById(R.id.bill_no_value);
        mLlMark = (LinearLayout) findViewById(R.id.ll_mark);
        mMarkValue = (TextView) findViewById(R.id.mark_value);
    }

    @Override
    public void setWalletDetail(HistoryDetailBean historyDetailBean) {
        // The mark field is shown as the heading for every transaction type.
        name.setText(historyDetailBean.mark);
        //交易类型，1充值 2提现 其他为支付
        int status = historyDetailBean.status;
        // Recharges are labelled as income into the account balance and hide the remark row.
        // Withdrawals show the receiving nickname. Every other status is treated as a payment and
        // shows the project name.
        if (status == 1) {
            mTypeValue.setText("收入");
            mFlowTo.setText("充值到");
            mCreateTime.setText("充值时间");
            mFlowToValue.setText("趣动WillGo账户余额");
            // price is in cents and is shown with two decimals. For example, 1234 / 100f = 12.34,
            // which is shown as "+12.34". Withdrawals and payments use the same formula with a "-"
            // prefix.
            mTvCash.setText("+" + (String.format("%.2f", historyDetailBean.price / 100f)));
            mLlMark.setVisibility(View.GONE);
        } else if (status == 2) {
            mTypeValue.setText("支出");
            mFlowTo.setText("提现到");
            mCreateTime.setText("提现时间");
            mFlowToValue.setText(historyDetailBean.nickname);
            mTvCash.setText("-" + (String.format("%.2f", historyDetailBean.price / 100f)));
            // The remark row is shown only for withdrawals and payments, filled with examine_mark.
            mLlMark.setVisibility(View.VISIBLE);
            mMarkValue.setText(historyDetailBean.examine_mark);
        } else {
            mTypeValue.setText("支出");
            mFlowTo.setText("项目");
            mCreateTime.setText("支付时间");
            mFlowToValue.setText(historyDetailBean.project);
            mTvCash.setText("-" + (String.format("%.2f", historyDetailBean.price / 100f)));
            mLlMark.setVisibility(View.VISIBLE);
            mMarkValue.setText(historyDetailBean.examine_mark);
        }
        // Time, state name and order number are set the same way for every transaction type.
        mCreateTimeValue.setText(historyDetailBean.create_time);
        mStateValue.setText(historyDetailBean.res_name);
        mBillNoValue.setText(historyDetailBean.order_no);
        LoadingDialogUtil.getInstance().dismiss();
    }

    @Override
    public void getWalletDetailFailed() {
        LoadingDialogUtil.getInstance().dismiss();
    }
}
