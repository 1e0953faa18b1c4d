/*
 * Callbacks fired after a note name is saved and after a home-page visit is logged.
 */
package com.calvoria.zbase.mine;

public interface IPersonAccessView {
    void setNameNotesSuccess(String nameNotices);

    void setPersonAccessSuccess();
}
