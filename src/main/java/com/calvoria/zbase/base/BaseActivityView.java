/*
 * Lets code that holds only a view reference reach that view's Activity.
 */
package com.calvoria.zbase.base;

import android.app.Activity;

public interface BaseActivityView{

    Activity getActivity();
}
