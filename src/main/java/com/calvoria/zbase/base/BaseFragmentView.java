/*
 * Interface for views that must expose a Context through getContext.
 */
package com.calvoria.zbase.base;

import android.content.Context;

public interface BaseFragmentView {

	Context getContext();
}
