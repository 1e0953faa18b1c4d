/*
 * A title bar with a back icon and a title text, built from view_nobg_title through the BaseWidget
 * overrides getLayoutId and initView. Both views are looked up in initView and then configured by
 * the public setters. Those fields are assigned only there, so the setters need initView to have
 * run first.
 */
package com.calvoria.zbase.widget.titleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class NoBgTitleView extends BaseWidget implements INoBgTitileView {
    private TextView mTvTitle;
    private ImageView mIvBack;


    public NoBgTitleView(Context context) {
        super(context);
    }

    public NoBgTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_nobg_title;
    }

    @Override
    public void initView() {
        mIvBack = (ImageView) getView().findViewById(R.id.title_back_icon);
        mTvTitle = (TextView) getView().findViewById(R.id.nobg_title);
    }

    @Override
    public void initInnerEvent() {

    }


    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitle(int titleRes) {
        mTvTitle.setText(titleRes);
    }

    /**
     * colorRes is a color resource id resolved through getResources, and setTextSize(float) reads
     * textSize as sp.
     */
    public void setTitle(String title, int colorRes, float textSize) {
        mTvTitle.setText(title);
        mTvTitle.setTextColor(getResources().getColor(colorRes));
        mTvTitle.setTextSize(textSize);
    }

    public void setOnBackClickListener(View.OnClickListener onClick) {
        mIvBack.setOnClickListener(onClick);
    }

    /**
     * Works like the one-argument form but also replaces the back icon image.
     */
    public void setOnBackClickListener(int iconRes, View.OnClickListener onClick) {
        mIvBack.setImageResource(iconRes);
        mIvBack.setOnClickListener(onClick);
    }
}
