/*
 * Callbacks for a video detail result or its failure, plus a separate one that delivers a
 * GymStateResultBean.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.base.GymStateResultBean;
import com.calvoria.zbase.bean.AiVideoDetailBean;

public interface IGetAIVideoDetailView {
    void setAiVideoDetail(AiVideoDetailBean aiVideoDetailBean);

    void setAiVideoDetailFailed();

    void setGymState(GymStateResultBean result);
}
