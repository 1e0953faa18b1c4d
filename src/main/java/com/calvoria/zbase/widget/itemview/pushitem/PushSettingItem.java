/*
 * A push notification setting row with a title and a SwitchButton behind IPushSettingItemView,
 * like the privacy row but without a content line. initView caches both children from getView(),
 * and the setters use those fields, so they must run after it. An int flag of exactly 1 checks the
 * switch; any other value unchecks it.
 */
package com.calvoria.zbase.widget.itemview.pushitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

/**
 * @describe：消息推送的通用布局
 */
public class PushSettingItem extends BaseWidget implements IPushSettingItemView {

    private TextView mItemTitle;

    private SwitchButton mSwitch;

    public PushSettingItem(Context context) {
        super(context);
    }

    public PushSettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_pushsetting_item;
    }

    @Override
    public void initView() {
        mItemTitle = getView().findViewById(R.id.item_title);
        mSwitch = getView().findViewById(R.id.switchbutton);
    }

    @Override
    public void initInnerEvent() {

    }

    @Override
    public void setTitle(@StringRes int resID) {
        mItemTitle.setVisibility(VISIBLE);
        mItemTitle.setText(resID);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        mSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    public void setSwitchChecked(int checked) {
        mSwitch.setChecked(checked == 1);
    }

    /**
     * For example, 1 turns the switch on at once and 0 turns it off, and in neither case is the
     * checked-change listener called.
     */
    public void setSwitchCheckedNoEvent(int checked) {
        mSwitch.setCheckedImmediatelyNoEvent(checked == 1);
    }
}
