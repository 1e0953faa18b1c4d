/*
 * Receives the BindUser returned after body info is saved; declares no failure callback.
 */
package com.calvoria.mine.archives.main.view;

import com.calvoria.zbase.bean.BindUser;

public interface ISaveBodyInfoView {
    void saveBodyInfoSuccess(BindUser user);
}
