/*
 * Declares the setters both search bar views implement for listeners, callbacks, hint and text, so
 * callers can drive either view the same way.
 */
package com.calvoria.zbase.widget.searchview;

import android.view.View;

public interface ICommonSearchView {

    void setSearchAction(SearchTxtCallback callback);

    void setCancelListener(View.OnClickListener listener);

    void setOnSearchClickListener(View.OnClickListener listener);

    void setOnBackClickListener(View.OnClickListener listener);

    void setSearchTxtChanged(SearchTxtChangedCallback callback);

    void setSearchText(String str);

    void setHintText(String hint);

    void setHintText(int resId);

}
