/*
 * Callbacks for the unbind result: one for success and one covering every failure.
 */
package com.calvoria.will.mine.account.view;

public interface IBindPlatform {

    void unBindSuccess();

    void unBindFailed();
}
