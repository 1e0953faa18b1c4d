/*
 * Screen that shows a comment list by placing a CommendFragment in its root container under a
 * titled bar whose back button closes it. The title view is found in initView and used again in
 * initEvent, so initView must run before initEvent.
 */
package com.calvoria.mine.message.main.commend;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.commend.CommendFragment;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class CommendMessageActivity extends BaseActivity {
    private CommonTitleView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commend_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // mTitle is null until initView has run.
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        mTitle = (CommonTitleView)findView(R.id.title);
        mTitle.setTitleText(getString(R.string.commend_text));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // A fresh fragment is added on every pass through initView, and nothing checks for one
        // already in the container.
        Fragment fragment = new CommendFragment();
        ft.add(R.id.root, fragment);
        ft.commit();
    }
}
