/*
 * Screen that lists the likes received. It sets its layout, titles the bar from a string resource,
 * closes on the back button and hosts a LikeFragment in the root container through a single
 * committed transaction. initEvent relies on the mTitle that initView assigns, so the view setup
 * must come before the event wiring.
 */
package com.calvoria.mine.message.main.like;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvoria.mine.R;
import com.calvoria.mine.message.fragment.chat.fragment.like.LikeFragment;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.widget.titleview.common.CommonTitleView;

public class LikeMessageActivity extends BaseActivity {
    private CommonTitleView mTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_like_message;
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
        // The resource id is passed directly here, while the fans screen resolves its string with
        // getString first.
        mTitle.setTitleText(R.string.get_zan_text);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.root,new LikeFragment());
        transaction.commit();
    }
}
