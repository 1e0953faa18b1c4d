/*
 * Activity view callbacks for the signed two-step upload's result.
 */
package com.calvoria.zbase.uploadfile;

import com.calvoria.zbase.base.BaseActivityView;

public interface IUploadFileView extends BaseActivityView {
    void uploadFileSuccess(String url);

    void uploadFileFailed();
}
