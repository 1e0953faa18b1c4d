/*
 * Receives the trimmed search text when a search is triggered.
 */
package com.calvoria.zbase.widget.searchview;

public interface SearchTxtCallback {
    void getSearchTxt(String txt);
}
