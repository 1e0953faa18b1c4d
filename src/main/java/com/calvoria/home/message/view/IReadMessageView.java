/*
 * A single callback giving the list position of a message marked read.
 */
package com.calvoria.home.message.view;

public interface IReadMessageView {

    void readMessageSuccess(int position);
}
