/*
 * Fragment view contract that receives the latest-record result from its presenter.
 */
package com.calvoria.mine.main.view;

import com.calvoria.zbase.base.BaseFragmentView;
import com.calvoria.zbase.bean.LatestRecordResult;

public interface IMineView extends BaseFragmentView {
    void getLatestRecord(LatestRecordResult result);
}
