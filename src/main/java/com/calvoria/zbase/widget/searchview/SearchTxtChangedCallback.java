/*
 * Receives the full current input text after every change.
 */
package com.calvoria.zbase.widget.searchview;

public interface SearchTxtChangedCallback {
    void getSearchChangedTxt(String txt);
}
