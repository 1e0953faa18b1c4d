/*
 * Full-screen casting page that shows one of two layouts from the same layout file, chosen by the
 * screenOrientation extra.
 */
package com.calvoria.ai;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import com.calvoria.find.R;
import com.calvoria.zbase.base.BaseActivity;
import com.calvoria.zbase.utils.StatusBarUtils;

/**
 * 横屏播放投屏页面
 */
public class AIPlayToTVLandscapeActivity extends BaseActivity {

    public NestedScrollView verticalView;
    public RelativeLayout horizontalView;
    public ImageView close;

    /**
     * Launches the page with the orientation string that initView compares against "PORTRAIT".
     */
    public static void startAct(Context context, String screenOrientation) {
        Intent intent = new Intent(context, AIPlayToTVLandscapeActivity.class);
        intent.putExtra("screenOrientation", screenOrientation);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Switches to full screen as a side effect each time the layout id is requested.
        StatusBarUtils.changeFullScreen(this, true);
        return R.layout.activity_ai_play_to_tv;
    }

    /**
     * setRequestedOrientation 方法已经被锁定 不能修改
     *
     * @param requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        // The close icon is the only exit handled here; it finishes the page.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initView() {
        verticalView = findView(R.id.verticalView);
        horizontalView = findView(R.id.horizontalView);
        close = findView(R.id.close);
        // Any value other than "PORTRAIT" shows the horizontal view, and only the chosen view is
        // made visible here. The extra has to be present, since equals is called on it; startAct
        // always sets it.
        if (getIntent().getStringExtra("screenOrientation").equals("PORTRAIT")) {
            //竖屏下的投屏页面
            verticalView.setVisibility(View.VISIBLE);
        } else {
            //横屏下的投屏页面
            horizontalView.setVisibility(View.VISIBLE);
        }
    }
}
