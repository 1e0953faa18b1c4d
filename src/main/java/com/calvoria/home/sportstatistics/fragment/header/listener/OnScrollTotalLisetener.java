/*
 * Callback with no arguments; the month fragment answers it by requesting list data again.
 */
package com.calvoria.home.sportstatistics.fragment.header.listener;

public interface OnScrollTotalLisetener {
    void onScrollTotal();
}
