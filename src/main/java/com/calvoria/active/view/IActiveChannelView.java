/*
 * Callbacks that deliver a channel result, or the default channel result, to a view.
 */
package com.calvoria.active.view;

import com.calvoria.zbase.bean.ActiveChannelResultBean;

public interface IActiveChannelView {
    void set_channel();

    void get_channel(ActiveChannelResultBean res);

    void get_channel_default(ActiveChannelResultBean res);
}
