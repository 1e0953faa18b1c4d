/*
 * Callbacks through which a view receives video rank results and a like at a list position.
 */
package com.calvoria.ai.view;

import com.calvoria.zbase.bean.AIVideoRankResultBean;

public interface IAIVideoRankListView {
    void setAIVideoRankData(AIVideoRankResultBean result);

    void aiRankUserLike(int position);
}
