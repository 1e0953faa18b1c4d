package com.calvoria.zbase.im.view;

import com.calvoria.zbase.bean.UserSigBean;

/**
 * Receives the IM user signature.
 */
public interface IUsersigView {
    void setUserSig(UserSigBean bean);
}
