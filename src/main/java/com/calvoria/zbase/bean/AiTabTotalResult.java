/*
 * Combines one AiTabTotalDataBean with a list of AITypeListBean and a list of AiTabListDataBean.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiTabTotalResult{

    public AiTabTotalDataBean total_info;

    public List<AITypeListBean> pre_month_ai;
    public List<AiTabListDataBean> list;


}
