/*
 * Receives the full list of cards as AllCardBean entries.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.AllCardBean;

import java.util.List;

public interface IAllCardView {
    void setCardList(List<AllCardBean> list);
}
