/*
 * Base class for the app's activities. onCreate logs the class name, locks the screen to portrait
 * and sets the status bar to R.color.color_FFFFFF. It then runs init(), which sets the layout from
 * getLayoutId() and calls initView, initData and initEvent in that order. Last, it passes the
 * saved state to getSaveInstanceState. getResources keeps text at font scale 1 whatever the system
 * font size is.
 */
package com.calvoria.zbase.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calvoria.zbase.R;
import com.calvoria.zbase.utils.StatusBarUtils;
import com.calvoria.zbase.utils.WillLogger;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    public <T extends View> T findView(int resId) {
        return findViewById(resId);
    }

    //禁止字体大小跟随系统字体大小的变化
    @Override
    public Resources getResources() {
        // Whenever the scale is not 1, the shared configuration is updated in place, so text sizes
        // ignore the user's system font setting.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null
                && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public String getTag() {
        return this.getClass().getName();
    }

    /**
     * initView runs right after setContentView, so views can be looked up there. initData and
     * initEvent run afterwards and can rely on those views.
     */
    private void init() {
        setContentView(getLayoutId());

        initView();

        initData();

        initEvent();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Empty hook that subclasses can override to restore state. It runs after init(), so the views
     * already exist.
     */
    public void getSaveInstanceState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WillLogger.d("currentactivity", getTag());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置状态栏颜色
        StatusBarUtils.setStatusBarForColor(BaseActivity.this, ContextCompat.getColor(BaseActivity.this, R.color.color_FFFFFF));
        init();
        getSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
