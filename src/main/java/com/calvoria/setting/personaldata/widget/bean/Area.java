/*
 * Holds a region name with its list of coded child regions.
 */
package com.calvoria.setting.personaldata.widget.bean;

import java.util.List;

public class Area {


    /**
     * name : 省市
     * children : [{"code":"110000","name":"北京市"}]
     */

    public String name;
    public List<ChildrenBean> children;
}
