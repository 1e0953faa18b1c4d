/*
 * Sets the header title to "邀请成员" and closes itself from the header's back button; it takes no
 * extras and loads no data.
 */
package com.calvoria.rungroup.rungroupmain.manage;

import android.view.View;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class RunGroupInviteEmptyActivity extends BaseActivity {
    private CommonTitleView mTitleView;

    private void assignViews() {
        mTitleView = (CommonTitleView) findViewById(R.id.titleView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rungroup_invite_empty;
    }

    @Override
    public void initData() {
        // mTitleView is assigned in initView, so initView has to run before this.
        mTitleView.setTitleText("邀请成员");
    }

    @Override
    public void initEvent() {
        //拿到通用头部菜单栏设置其点击事件,接口回调
        mTitleView.setBackListener(new View.OnClickListener() {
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
}
