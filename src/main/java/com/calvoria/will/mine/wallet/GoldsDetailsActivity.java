/*
 * Shows the details of one gold withdrawal record. The record arrives as a GoldsDataBean in the
 * launching Intent, which startAct builds under the key "GoldsDataBean". initData writes fixed
 * labels and bean fields into the views. Those views are bound by assignViews through initView, so
 * initView must run before initData.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.will.mine.wallet.bean.GoldsDataBean;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class GoldsDetailsActivity extends BaseActivity {


    //标题
    private CommonTitleView mCommentTitle;
    private TextView name;
    private TextView mTvCash;
    //类型
    private TextView mTypeValue;
    //流向
    private TextView mFlowTo;
    private TextView mFlowToValue;
    //状态
    private TextView mState;
    private TextView mStateValue;
    //支出时间
    private TextView mCreateTime;
    private TextView mCreateTimeValue;
    //流水号
    private TextView mBillNoValue;

    private LinearLayout mLlMark;
    private TextView mMarkValue;

    @Override
    public void initData() {
        // Precondition: the Intent must carry the bean under the same key startAct uses. Without
        // it, extra is null and every field read below fails.
        GoldsDataBean extra = getIntent().getParcelableExtra("GoldsDataBean");


        mCommentTitle.setTitleText("明细详情");

        name.setText(extra.msg);
        // These labels are fixed, so every record opened here is shown as a withdrawal expense,
        // whatever the bean holds.
        mTypeValue.setText("支出");
        mFlowTo.setText("提现到");
        mCreateTime.setText("提现时间");

        // Only pay_type 1 gets the WeChat label, and any other value gets the Alipay label. The
        // nickname follows in parentheses, e.g. pay_type 2 with nickname "abc" gives "支付宝(abc)".
        if (extra.pay_type==1){
            mFlowToValue.setText("微信"+"("+extra.nickname+")");
        }else{
            mFlowToValue.setText("支付宝"+"("+extra.nickname+")");
        }
        // The price is shown with a leading plus sign, e.g. price "5" gives "+5".
        mTvCash.setText("+"+extra.price);
        // The remark row is made visible unconditionally, even when extra.extra is empty.
        mLlMark.setVisibility(View.VISIBLE);
        mMarkValue.setText(extra.extra);
        mCreateTimeValue.setText(extra.created_at);
        mStateValue.setText(extra.status);

        mBillNoValue.setText(extra.order_no);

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
    public void initView() {
        assignViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_details;
    }

    /**
     * Binds every view field used by initData and initEvent.
     */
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

    /**
     * The bean must be Parcelable, because initData reads it back with getParcelableExtra under
     * this same key.
     */
    public static void startAct(Context context, GoldsDataBean bean) {
        Intent intent = new Intent(context, GoldsDetailsActivity.class);
        intent.putExtra("GoldsDataBean", bean);
        context.startActivity(intent);
    }


}
