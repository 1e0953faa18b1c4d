/*
 * The three icon kinds offered by the likebutton package: heart, thumb and star.
 */
package com.calvoria.zbase.widget.likebutton;

public enum IconType {

    Heart, Thumb, Star;
}
