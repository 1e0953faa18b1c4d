/*
 * Callback through which the home channel presenter passes successfully loaded data to the view.
 */
package com.calvoria.zbase.homechannel;

import com.calvoria.zbase.bean.HomeChannelResultBean;

public interface IHomeChannelView {
    void setHomeChannel(HomeChannelResultBean homeChannelResultBeanBaseResult);
}
