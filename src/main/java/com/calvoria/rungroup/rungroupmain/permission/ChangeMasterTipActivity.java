/*
 * Help screen shown from the step-three link for when the primary administrator cannot be changed
 * by the user. It only sets its title and closes when the back button in the title is pressed; the
 * content comes from its layout.
 */
package com.calvoria.rungroup.rungroupmain.permission;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class ChangeMasterTipActivity extends BaseActivity {

    private CommonTitleView mTitleView;

    public static void startAct(Context context) {
        Intent intent = new Intent(context, ChangeMasterTipActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_master_tip;
    }

    @Override
    public void initData() {
        mTitleView.setTitleText("主账户管理无法自主变更怎么办？");
    }

    @Override
    public void initEvent() {
        mTitleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitleView = (CommonTitleView) findViewById(R.id.title_view);
    }
}
