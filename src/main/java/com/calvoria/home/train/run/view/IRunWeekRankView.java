/*
 * Weekly run-ranking view contract: one callback receives the ranking result, and another takes a
 * row position for a like.
 */
package com.calvoria.home.train.run.view;

import com.calvoria.home.train.run.bean.RunWeekRankResultBean;
import com.calvoria.zbase.base.BaseFragmentView;

public interface IRunWeekRankView extends BaseFragmentView {
    void setRunWeekResult(RunWeekRankResultBean result);
    void rankUserLike(int position);
}
