/*
 * Receives exported rank data or its failure, plus the success or failure of setting an email
 * address.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.MiniClubExportRankBean;

public interface IMiniClubExportRankView {
    public void exportMiniCLubRank(MiniClubExportRankBean clubExportRankBean);
    public void exportMiniCLubRankFailed();
    void set_emailSuccess();
    void set_emailFailed();


}
