/*
 * Callback taking a flag, an id, a sort value and a filter JSON string.
 */
package com.calvoria.home.train.courselist.listener;

public interface OnTrainClickListener {
	void trainClick(boolean isUpgrade, int id, int sort, String jsonFilter);
}
