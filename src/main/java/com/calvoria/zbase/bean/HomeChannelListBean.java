/*
 * Describes one home channel with display fields, a selection flag and two nested style objects,
 * and defines value equality over all of them.
 */
package com.calvoria.zbase.bean;

import java.io.Serializable;
import java.util.Objects;

public class HomeChannelListBean implements Serializable {
    public int id;//1,
    public String title;//推荐+,
    public int x_type;//2,
    public int is_sort;//1,
    public int sort;//0,
    public int is_show;//0,
    public String created_at;
    public String china_url;
    public boolean selected;

    public HomeStepResBean extra_arr;
    public HomeStepCustomBean self_bg;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HomeChannelListBean)) {
            return false;
        }
        HomeChannelListBean bean = (HomeChannelListBean) obj;
        // Compares every field, including selected, so the same channel counts as unequal to
        // itself when one copy is selected and the other is not. The nested beans are compared
        // through their own equals.
        return this.id == bean.id && this.x_type == bean.x_type && this.is_sort == bean.is_sort && this.sort == bean.sort && this.is_show == bean.is_show && this.selected == bean.selected && Objects.equals(this.title, bean.title) && Objects.equals(this.created_at, bean.created_at) && Objects.equals(this.china_url, bean.china_url) && Objects.equals(this.extra_arr, bean.extra_arr) && Objects.equals(this.self_bg, bean.self_bg);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal beans always produce the same
        // hash.
        return Objects.hash(id, title, x_type, is_sort, sort, is_show, created_at, china_url, selected, extra_arr, self_bg);
    }
}
