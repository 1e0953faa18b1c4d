/*
 * Callbacks for loading one archive category's data and for saveAims, each with a success and a
 * failure path.
 */
package com.calvoria.mine.archives.main.view;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;
import com.calvoria.zbase.base.BaseActivityView;

public interface IArchiveViewType extends BaseActivityView {
    void getDataSucess(ArchiveTypeBean data);

    void getDataFail();

    void saveAimsFail();

    void saveAimsSucess(String message);
}
