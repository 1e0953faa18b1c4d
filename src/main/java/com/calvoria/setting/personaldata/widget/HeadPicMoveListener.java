/*
 * Receives drag-reorder steps as source and target positions, then a finish call.
 */
package com.calvoria.setting.personaldata.widget;

public interface HeadPicMoveListener {
    void onItemMove(int src, int target);
    void onItemMoveFinished();
}
