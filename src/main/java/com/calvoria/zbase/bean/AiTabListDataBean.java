/*
 * Groups a list of AITypeListBean items under a tag_name and a tag_type.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class AiTabListDataBean {

    public String tag_name;
    public String tag_type;
    public List<AITypeListBean> list;

}
