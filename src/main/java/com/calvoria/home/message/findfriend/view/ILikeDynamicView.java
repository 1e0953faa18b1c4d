/*
 * Callback that reports a like result for the item at a list position.
 */
package com.calvoria.home.message.findfriend.view;

public interface ILikeDynamicView {
    void likeDynamic(int position,int success);
}
