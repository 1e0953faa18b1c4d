/*
 * Reports only a successful like, identified by the int position passed in. No failure callback is
 * declared.
 */
package com.calvoria.rungroup.rungroupmain.main.view;

import com.calvoria.zbase.base.BaseActivityView;

public interface IRungroupPersonHonorRankLikeView extends BaseActivityView {
    void rungroupPersonHonorRankLikeSuccess(int position);
}
