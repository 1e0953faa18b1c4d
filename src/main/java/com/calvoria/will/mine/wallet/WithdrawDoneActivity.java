/*
 * Confirmation page shown after a withdrawal. The title back arrow, the done button and the system
 * back key all go through onBackPressed. That method asks ActivityUtils to finish
 * WithdrawCashActivity and then closes this page. The detail link only finishes this page, so
 * WithdrawCashActivity stays beneath it. initEvent uses the views found in initView, so initView
 * has to run first.
 */
package com.calvoria.will.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.will.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.ActivityUtils;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 提现完成界面
 */
public class WithdrawDoneActivity extends BaseActivity {

    private CommonTitleView mTitleView;
    private TextView mTvWithdrawDone;
    private TextView mTvGotoDetail;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, WithdrawDoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_done;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvWithdrawDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvGotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other two exits, this one skips onBackPressed and leaves
                // WithdrawCashActivity open.
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.comment_title);
        mTvWithdrawDone = (TextView) findViewById(R.id.tv_withdraw_done);
        mTvGotoDetail = (TextView) findViewById(R.id.tv_goto_detail);
    }

    @Override
    public void onBackPressed() {
        // WithdrawCashActivity is finished first, so the withdrawal form is gone from the back
        // stack when this page closes.
        ActivityUtils.finishAppointActivity(WithdrawCashActivity.class, false);
        this.finish();
    }
}
