/*
 * Pairs a total count with a list of company search entries.
 */
package com.calvoria.rungroup.fragment.bean;

import java.util.List;

public class FindRunGroupResult {

    public int total;
    public List<FindRunGroupBean> list;
}
