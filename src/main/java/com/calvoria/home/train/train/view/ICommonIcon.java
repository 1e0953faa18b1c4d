/*
 * Setter contract for an icon tile: the icon drawable, the red-dot visibility and the caption
 * text, each given by resource id or constant.
 */
package com.calvoria.home.train.train.view;

public interface ICommonIcon {

    /**
     * 显示图标
     * @param icon
     */
    void setIcon(int icon);

    /**
     * 显示红点
     */
    void setIsShowTips(int visibility);

     /**
     * 显示文字
     */
    void setShowText(int string);

}
