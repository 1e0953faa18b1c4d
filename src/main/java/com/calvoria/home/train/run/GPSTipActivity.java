/*
 * Help screen about phone GPS problems: it inflates activity_gps_tip, sets its title, and closes
 * when the title's back button is pressed. initView must bind mTitle before initData and initEvent
 * use it.
 */
package com.calvoria.home.train.run;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseUnCancelOkhttpActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

/**
 * android 手机GPS问题解决方案页面
 */
public class GPSTipActivity extends BaseUnCancelOkhttpActivity {
    private CommonTitleView mTitle;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void startAct(Context context){
        Intent intent = new Intent(context, GPSTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gps_tip;
    }

    @Override
    public void initData() {
        mTitle.setTitleText("解决方案");
    }

    @Override
    public void initEvent() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitle = (CommonTitleView) findView(R.id.title);
    }
}
