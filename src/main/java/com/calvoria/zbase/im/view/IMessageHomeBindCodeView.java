package com.calvoria.zbase.im.view;

/**
 * Result of binding a pick number.
 */
public interface IMessageHomeBindCodeView {
    void setPickNumberSuccess();
    void setPickNumberFailed();
}
