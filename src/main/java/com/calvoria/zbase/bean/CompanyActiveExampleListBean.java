/*
 * Plain data for one example entry: id, title, desc, two image urls, two checked-item strings and
 * a list of tag strings, all public, with no behaviour.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class CompanyActiveExampleListBean {
    public int id;
    public String title;
    public String desc;
    public String thumbnail_url;
    public String img_url;
    public String checkedItems;
    public String checkedTwoItems;
    public List<String> tag;

}
