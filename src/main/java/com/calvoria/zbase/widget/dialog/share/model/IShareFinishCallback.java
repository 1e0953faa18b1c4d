/*
 * Callback interface with one no-argument method, onShareFinished, returning nothing.
 */
package com.calvoria.zbase.widget.dialog.share.model;

public interface IShareFinishCallback {
    void onShareFinished();
}
