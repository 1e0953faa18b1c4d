/*
 * Callbacks through which the presenter delivers, on the main thread, a page of items, a failed
 * list load or a count.
 */
package com.calvoria.mine.attainment.view;

import com.calvoria.mine.attainment.presenter.AttainmentBean;

import java.util.List;

public interface IAttainmentView {

    public void setAttainmentList(List<AttainmentBean> list);

    public void setAttainmentListFailed();
    public void setAttainmentCount(int count);

}
