/*
 * Callbacks that report outcomes to a view: the add response, a comment step, and failure, plus
 * data looked up by log id with its own failure and YuanDiPao variants.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AILogIdResultData;
import com.calvoria.zbase.bean.AddAISportResponse;
import com.calvoria.zbase.bean.AiYuanDiPaoChanllegeBean;

public interface IAddAISportView {
    void addAISport(AddAISportResponse result);

    void addAISportComment();

    void addAISportFailed();

    void getDataByLogId(AILogIdResultData result);

    void getDataByLogIdFailed();

    void getYuanDiPaoDataByLogId(AiYuanDiPaoChanllegeBean bean);
}
