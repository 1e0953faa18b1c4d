/*
 * Callbacks receiving an uploaded file's URL, or a failure.
 */
package com.calvoria.zbase.uploadfile;

public interface INewUploadFileView {
    void newUploadFileSuccess(String url);

    void uploadFileFailed();
}
