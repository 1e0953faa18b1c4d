/*
 * Callbacks telling a screen whether its treadmill-use upload succeeded or failed.
 */
package com.calvoria.run.treadmill.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface ISearchTreadmillResultView extends BaseActivityView {

    void uploadSuccess();
    void uploadFailed();
}
