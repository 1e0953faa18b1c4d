/*
 * Callbacks through which a view receives rank results and a like at a list position.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AIRankResultBean;

public interface IAIRankListView {
    void setAIRankData(AIRankResultBean result);

    void aiRankUserLike(int position);
}
