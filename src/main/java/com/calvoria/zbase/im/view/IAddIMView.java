package com.calvoria.zbase.im.view;

/**
 * Result of opening a chat with another user.
 */
public interface IAddIMView {
    void addIMSuccess();
}
