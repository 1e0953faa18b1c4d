/*
 * Hosts the system message list: it sets up a title bar whose back button finishes the screen,
 * then adds a SystemMessageFragment into the root container.
 */
package com.calvoria.mine.message.fragment.system;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.calvoria.mine.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class SysytemMessageActivity extends BaseActivity {

    private CommonTitleView mTitle;

    @Override
    public void initView() {
        mTitle = (CommonTitleView) findView(R.id.title);
        // The title text comes from a string resource.
        mTitle.setTitleText(R.string.will_helper);
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.root, new SystemMessageFragment());
        // commit schedules the transaction, so the fragment's own setup and first request run
        // after initData returns.
        fragmentTransaction.commit();
    }

    /**
     * Nothing more to wire, since the back button is set up in initView.
     */
    @Override
    public void initEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_message;
    }

}
