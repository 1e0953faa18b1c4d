/*
 * Receives a ClubShowGFBean, or a failure notice without details.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.ClubShowGFBean;

public interface ICLubShowGFView {
    void getCLubShowGF(ClubShowGFBean clubShowGFBean);
    void getCLubShowGFFailed();
}
