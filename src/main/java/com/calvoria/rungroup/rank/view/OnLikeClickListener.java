/*
 * Callback fired when the like control for the user with the given uid is tapped.
 */
package com.calvoria.rungroup.rank.view;

public interface OnLikeClickListener {

    void onLikeClick(int targetUid);
}
