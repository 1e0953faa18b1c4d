/*
 * A callback that carries the id of a theme picked in the popup.
 */
package com.calvoria.rungroup.vip.adapter;

public interface OnThemeClick {

    public void onThemeClick(int id);
}
