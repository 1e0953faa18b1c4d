/*
 * A pop-up hint view whose layout is supplied through getLayoutId. initView binds the score text,
 * task name and image views, and setData writes a string into the score text. The view also holds
 * a used flag, a dismiss duration and an id for its callers.
 */
package com.calvoria.zbase.widget.bluepop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

/**
 * 弹出提示语
 */
public class BluePopView extends BaseWidget {

    private TextView tvScore;
    private TextView tvTaskName;
    private ImageView ivPop;


    public BluePopView(Context context) {
        super(context);
    }

    public BluePopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void initInnerEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_blue_pop;
    }

    /**
     * setData relies on tvScore being bound here, so calling it earlier would throw a
     * NullPointerException.
     */
    @Override
    public void initView() {
        tvScore = getView().findViewById(R.id.tvScore);
        tvTaskName = getView().findViewById(R.id.tvTaskName);
        ivPop = getView().findViewById(R.id.ivPop);
    }

    public void setData(String str) {
        tvScore.setText(str);
    }

    /**
     * These are only stored and returned here, and nothing in this class reads them.
     */
    private boolean used;
    private long dismissDuration;

    private int id;

    public long getDismissDuration() {
        return dismissDuration;
    }

    public void setDismissDuration(long dismissDuration) {
        this.dismissDuration = dismissDuration;
    }

    public boolean getUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * getId and setId are overridden to use the private id field instead of the id View keeps.
     */
    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }
}
