/*
 * A privacy setting row widget with a title, a content line and a SwitchButton, filled in through
 * the IPrivacyItemView methods. initView caches the three children from getView(), and each method
 * works on those fields, so calls must come after initView. Switch state arrives as an int: 1
 * checks the switch, and any other value, such as 0 or -1, unchecks it.
 */
package com.calvoria.zbase.widget.itemview.privacyitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kyleduo.switchbutton.SwitchButton;
import com.calvoria.zbase.R;
import com.calvoria.zbase.base.BaseWidget;

public class PrivacySettingItem extends BaseWidget implements IPrivacyItemView {

    private TextView mItemTitle;

    private TextView mItemContent;

    private SwitchButton mSwitch;

    public PrivacySettingItem(Context context) {
        super(context);
    }

    public PrivacySettingItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_privacy_item;
    }

    @Override
    public void initView() {
        mItemTitle = getView().findViewById(R.id.item_title);
        mItemContent = getView().findViewById(R.id.item_content);
        mSwitch =  getView().findViewById(R.id.switchbutton);
    }

    @Override
    public void initInnerEvent() {

    }

    public void setTitle(@StringRes int resID) {
        // The title is forced visible before its text is set, so a title that is hidden by default
        // appears once one is given.
        mItemTitle.setVisibility(VISIBLE);
        mItemTitle.setText(resID);
    }

    public void setContent(@StringRes int resID) {
        mItemContent.setVisibility(VISIBLE);
        mItemContent.setText(resID);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        mSwitch.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * A real state change here can reach the listener set above. Use setSwitchCheckedNoEvent when
     * only showing a stored value.
     */
    public void setSwitchChecked(int checked) {
        mSwitch.setChecked(checked == 1);
    }

    public void setSwitchCheckedNoEvent(int checked){
        mSwitch.setCheckedImmediatelyNoEvent(checked == 1);
    }
}
