/*
 * Contract for a push setting row: a title from a string resource and a switch whose state is set
 * from an int flag.
 */
package com.calvoria.zbase.widget.itemview.pushitem;

import android.widget.CompoundButton;

import androidx.annotation.StringRes;

public interface IPushSettingItemView {

    void setTitle(@StringRes int resID);

    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener);

    void setSwitchChecked(int checked);

    void setSwitchCheckedNoEvent(int checked);
}
