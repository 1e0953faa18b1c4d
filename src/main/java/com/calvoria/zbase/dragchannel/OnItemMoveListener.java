/*
 * Receives a dragged item's move from one adapter position to another.
 */
package com.calvoria.zbase.dragchannel;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
