/*
 * Callback for a footer item click, with its position and NoAddBean.
 */
package com.calvoria.home.trainmanagement.listener;

import com.calvoria.home.train.main.today.bean.NoAddBean;

public interface OnFooterItemClickListener {
    void footerClick(int position, NoAddBean noAddBean);
}
