/*
 * View callbacks for whether the submitted text passed the server check.
 */
package com.calvoria.zbase.checktxt;

public interface ICheckTxtView {
    void checkTextSuccess();

    void checkTextFailed();
}
