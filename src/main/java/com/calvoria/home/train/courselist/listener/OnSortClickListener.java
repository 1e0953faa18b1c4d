/*
 * Callback taking a flag, an id, a sort value and a filter JSON string.
 */
package com.calvoria.home.train.courselist.listener;

public interface OnSortClickListener {
	void sortClick(boolean isUpgrade, int id, int sort, String jsonFilter);
}
