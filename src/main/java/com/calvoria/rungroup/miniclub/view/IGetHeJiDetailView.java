/*
 * Receives a HeJi's detail as a CLubHeJiInfoBean, or a failure with no details.
 */
package com.calvoria.rungroup.miniclub.view;

import com.calvoria.zbase.bean.CLubHeJiInfoBean;

public interface IGetHeJiDetailView {
    void getHeJiDetailSuccess(CLubHeJiInfoBean cLubHeJiInfoBean);
    void getHeJiDetailFailed();
}
