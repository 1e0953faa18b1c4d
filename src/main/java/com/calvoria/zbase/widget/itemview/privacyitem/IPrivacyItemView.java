/*
 * Contract for a privacy setting row with a title and a content line, both given as string
 * resources, plus a switch set from an int flag.
 */
package com.calvoria.zbase.widget.itemview.privacyitem;

import android.widget.CompoundButton;

import androidx.annotation.StringRes;

public interface IPrivacyItemView {

    void setTitle(@StringRes int resID);

    void setContent(@StringRes int resID);

    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener);

    void setSwitchChecked(int checked);

    void setSwitchCheckedNoEvent(int checked);
}
