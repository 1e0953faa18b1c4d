/*
 * Shows a loading prompt made of a RotateLoading indicator and a tip text, both found in initView
 * from the view_loading layout. show makes the widget visible before starting the indicator. gone
 * stops the indicator before hiding, so the indicator runs only while the widget is shown.
 */
package com.calvoria.zbase.widget.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class LoadingView extends BaseWidget implements IChildView {

    private RotateLoading mLoading;
    private TextView mLoadingTips;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_loading;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        // start is called only when isStart reports false, so a repeated show does not start it
        // twice.
        if (!mLoading.isStart()) {
            mLoading.start();
        }
    }

    @Override
    public void gone() {
        if (mLoading.isStart()) {
            mLoading.stop();
        }
        setVisibility(GONE);
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        mLoading = getView().findViewById(R.id.rotate_view);
        mLoadingTips = getView().findViewById(R.id.loading_tips);

    }

    public void setLoadingTips(int id){
        mLoadingTips.setText(id);
    }
}
