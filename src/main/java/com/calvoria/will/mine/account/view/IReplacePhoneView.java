/*
 * Callbacks for the phone change: one for success and one covering every kind of failure.
 */
package com.calvoria.will.mine.account.view;

public interface IReplacePhoneView {

    void editUserPhoneSuccess();
    void editUserPhoneFailed();
}
