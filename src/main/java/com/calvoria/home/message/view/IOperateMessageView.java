/*
 * Callbacks that tell the view which list position was deleted or muted.
 */
package com.calvoria.home.message.view;

public interface IOperateMessageView {

    void delete(int position);

    void neverTip(int position);
}
