/*
 * A single callback confirming that a mark-all-read request succeeded.
 */
package com.calvoria.home.message.view;

public interface IReadAllMessageView {

    void readAllMessageSuccess();
}
