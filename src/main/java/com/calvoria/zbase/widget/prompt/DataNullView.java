/*
 * Shows the empty-data prompt, made of an icon and a text. Both are looked up once in initView
 * from the view_datanull layout and then changed through the two setters. show and gone only
 * switch this widget's own visibility.
 */
package com.calvoria.zbase.widget.prompt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class DataNullView extends BaseWidget implements IChildView {

    /**
     * Both fields stay null until initView has run, so the setters below must be called after it.
     */
    private ImageView mDataNullIcon;
    private TextView mDataNullContent;

    public DataNullView(Context context) {
        super(context);
    }

    public DataNullView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_datanull;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void gone() {
        setVisibility(GONE);
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void initView() {
        mDataNullIcon = getView().findViewById(R.id.datanull_icon);
        mDataNullContent = getView().findViewById(R.id.datanull_content);

    }

    /**
     * 设置数据为空显示图片
     */
    public void setDataNullIcon(int id) {
        // The argument is a drawable resource id.
        mDataNullIcon.setImageResource(id);
    }

    /**
     * 设置显示文字
     */
    public void setDataNullTip(int id) {
        // The argument is a string resource id, so it goes through setText(int).
        mDataNullContent.setText(id);
    }
}
