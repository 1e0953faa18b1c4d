/*
 * Confirms that text messages were sent, showing the count passed in by startAct and offering only
 * ways to close. For example, a count of 5 gives "已发送5条短信", meaning five messages sent; a missing
 * extra shows 0.
 */
package com.calvoria.rungroup.rungroupmain.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * 短信发送成功
 */
public class SendSmsSuccessActivity extends BaseActivity {

    private CommonTitleView mTitleView;
    private TextView tvTip;
    private TextView tvFinish;

    public static void startAct(Context context, int count) {
        Intent intent = new Intent(context, SendSmsSuccessActivity.class);
        intent.putExtra("count", count);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_sms_success;
    }

    /**
     * Needs initView to have bound mTitleView and tvTip first; the tip goes into the view with id
     * tvContentLengthTip.
     */
    @Override
    public void initData() {
        mTitleView.setTitleText("发送成功");

        int count = getIntent().getIntExtra("count", 0);
        tvTip.setText("已发送" + count + "条短信");
    }

    /**
     * The back arrow and the finish button both just close this screen and return nothing.
     */
    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void initView() {
        mTitleView = findViewById(R.id.title);
        tvTip = findViewById(R.id.tvContentLengthTip);
        tvFinish = findViewById(R.id.tvFinish);
    }

}
