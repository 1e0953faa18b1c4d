/*
 * Response payload holding the training list and the health list.
 */
package com.calvoria.mine.datacenter.center.bean;

import java.util.List;

public class DataCenterBean {

    public List<PltBean> plt;
    public List<HealthBean> health;
}
