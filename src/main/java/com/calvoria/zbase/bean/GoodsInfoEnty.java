/*
 * Has the same paging shape as GoodsEnty, but its rows are DataEntyX entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class GoodsInfoEnty {

    /**
     * current_page : 1
     * last_page : 2
     * per_page : 10
     * total : 14
     */

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<DataEntyX> data;

}
