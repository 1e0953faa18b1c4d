/*
 * Groups the added channels and the remaining channels with a default-or-remembered flag.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ActiveChannelResultBean {

    //已添加数据
    public List<ActiveChannelListBean> my_channel;

    //其他数据
    public List<ActiveChannelListBean> all_channel;

    //0默认 1记忆
    public int is_default;

}
