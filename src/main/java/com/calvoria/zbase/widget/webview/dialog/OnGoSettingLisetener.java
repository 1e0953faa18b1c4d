/*
 * Callbacks a dialog reports back through: go to settings, or cancel.
 */
package com.calvoria.zbase.widget.webview.dialog;

public interface OnGoSettingLisetener {
    void goSettingListener();

    void onCancel();
}
