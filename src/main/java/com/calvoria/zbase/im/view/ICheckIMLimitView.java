package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.CheckIMLimitBean;

/**
 * Receives whether the user may start a chat.
 */
public interface ICheckIMLimitView {
    void checkIMLimitSuccess(CheckIMLimitBean bean);
}
