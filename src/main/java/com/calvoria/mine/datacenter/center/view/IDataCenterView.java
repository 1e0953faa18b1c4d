/*
 * Callbacks the data-center presenter uses to deliver records, a general failure or an HTTP error.
 */
package com.calvoria.mine.datacenter.center.view;

import com.calvoria.mine.datacenter.center.bean.DataCenterBean;

public interface IDataCenterView {

    void setDataCenter(DataCenterBean dataBean);
    void onFailed();
    void onHttpError();

}
