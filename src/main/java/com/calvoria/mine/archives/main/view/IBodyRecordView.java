/*
 * Receives loaded body record data as an ArchiveTypeBean, or a bare failure.
 */
package com.calvoria.mine.archives.main.view;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;

public interface IBodyRecordView {
    void getDataSucess(ArchiveTypeBean data);

    void getDataFail();
}
