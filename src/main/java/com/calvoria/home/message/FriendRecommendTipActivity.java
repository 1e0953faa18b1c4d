/*
 * Displays the static friend-recommendation tip layout; the three setup hooks are empty, so there
 * are no views to bind, data to load or events to handle.
 */
package com.calvoria.home.message;

import android.content.Context;
import android.content.Intent;

import com.calvoria.home.R;
import com.calvoria.zbase.base.BaseActivity;

/**
 * 好友推荐说明提示
 */
public class FriendRecommendTipActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_recommend_tip;
    }

    public static void startAct(Context cxt) {
        // No extras are put on the Intent because the screen reads no input.
        cxt.startActivity(new Intent(cxt, FriendRecommendTipActivity.class));
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
