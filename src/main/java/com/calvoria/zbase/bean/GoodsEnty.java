/*
 * Holds one page of a paged list: paging counters plus that page's rows as DataEnty entries. In
 * the sample above, 12 rows at 10 per page round up to last_page 2.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class GoodsEnty {
    /**
     * current_page : 1
     * data : [{"id":2,"r_shop_goods_brand_id":2,"name":"测试","created_at":"2021-09-17 10:16:14","updated_at":"2021-09-17 10:16:13","deleted_at":1631845268},{"id":3,"r_shop_goods_brand_id":3,"name":"ceshiceshi","created_at":"2021-09-18 17:02:18","updated_at":"2021-09-18 17:02:18","deleted_at":1631959555}]
     * last_page : 2
     * per_page : 10
     * total : 12
     */

    public int current_page;
    public int last_page;
    public int per_page;
    public int total;
    public List<DataEnty> data;

}
