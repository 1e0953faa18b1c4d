/*
 * Screen that shows the fans list. It sets its layout, titles the bar, wires the back button to
 * close the screen and hosts a FansFragment in the root container. initEvent uses the mTitle that
 * initView assigns, so initView must run before initEvent.
 */
package com.calvoria.mine.message.main.fans;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.fans.FansFragment;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class FansMessageActivity extends BaseActivity {
    private CommonTitleView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fans_message;
    }

    @Override
    public void initData() {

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
        mTitle.setTitleText(getString(R.string.fans));
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The fragment is added without a back-stack entry, so a system back press finishes the
        // activity instead of removing the fragment.
        transaction.add(R.id.root,new FansFragment());
        transaction.commit();
    }
}
