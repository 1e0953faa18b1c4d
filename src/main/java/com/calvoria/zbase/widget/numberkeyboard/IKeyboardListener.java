/*
 * Callback interface reporting password edits, a completed password, and forgot-password requests.
 */
package com.calvoria.zbase.widget.numberkeyboard;

public interface IKeyboardListener {

    void onPasswordComplete(String password);

    void onPasswordChange(String password);

    void onForgetPwd();
}
