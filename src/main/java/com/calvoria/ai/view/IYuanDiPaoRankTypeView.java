/*
 * One callback that delivers an AiYuanDiPaoTypeBean to the implementing view.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AiYuanDiPaoTypeBean;

public interface IYuanDiPaoRankTypeView {
    public void setAiYuanDiPaoRankType(AiYuanDiPaoTypeBean yuanDiPaoTypeBean);
}
