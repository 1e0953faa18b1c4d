/*
 * Callbacks that deliver an AITypeListBean detail or a YuanDiPaoBean detail, or report a failure
 * with no data.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AITypeListBean;
import com.calvoria.zbase.bean.YuanDiPaoBean;

public interface IGetAIDetailView {
    void setAiDetail(AITypeListBean aiTypeListBean);

    void setAiDetailFailed();

    void setYuanDiPaoDetail(YuanDiPaoBean yuanDiPaoBean);
}
