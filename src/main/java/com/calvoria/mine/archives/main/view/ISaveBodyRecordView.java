/*
 * Receives the saved record as an ArchiveTypeBean.ListBean, or a bare failure.
 */
package com.calvoria.mine.archives.main.view;

import com.calvoria.mine.archives.main.model.ArchiveTypeBean;

public interface ISaveBodyRecordView {
    void saveSucess(ArchiveTypeBean.ListBean response);

    void saveFail();
}
