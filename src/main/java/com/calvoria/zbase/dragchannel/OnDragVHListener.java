package com.calvoria.zbase.dragchannel;

/**
 * ViewHolder 回调
 */
public interface OnDragVHListener {

    /**
     * Item被选中时候回调
     */
    void onItemSelected();


    /**
     * 拖拽结束时候回调
     */
    void onItemFinish();
}
