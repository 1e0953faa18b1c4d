/*
 * Callback that reports the position of the tab the user tapped.
 */
package com.calvoria.home.statistics.main.adapter;

public interface OnTabClickListener {

    void onTabClick(int position);
}
