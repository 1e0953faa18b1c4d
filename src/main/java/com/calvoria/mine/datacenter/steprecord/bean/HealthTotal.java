/*
 * One page of step records, returned together with a max_step value.
 */
package com.calvoria.mine.datacenter.steprecord.bean;

import java.util.List;

public class HealthTotal {
    public int max_step;
    public List<HealthList> list;
}
