/*
 * Callback that receives the notice id once ReadNoticePresenter's read request succeeds.
 */
package com.calvoria.zbase.noticelist;

import com.calvoria.zbase.base.BaseActivityView;

public interface IReadNoticeView extends BaseActivityView {
	void readNoticeSuccess(int notice_id);

}
