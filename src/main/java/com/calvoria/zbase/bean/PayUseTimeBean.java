/*
 * One hour string together with its list of strings.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class PayUseTimeBean {
    public String hour;
    public List<String> list;
}
