/*
 * Holds one channel tab, together with a UI selection flag, in a Serializable form, and defines
 * value equality over most of its fields.
 */
package com.calvoria.zbase.bean;

import java.io.Serializable;
import java.util.Objects;

public class ActiveChannelListBean implements Serializable {
    public int id;
    public String title;
    public int status;
    public int sort_key;
    public String img;
    public int created_at;
    public int updated_at;
    public int is_default;
    public int is_red_dot;//是否显示红点
    public String venue_tab_name;//场馆后缀

    //状态
    public boolean selected;

    /**
     * Compares id, title, status, sort_key, img, both timestamps, is_default and selected.
     * is_red_dot and venue_tab_name are ignored, so two beans that differ only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActiveChannelListBean that = (ActiveChannelListBean) o;
        return id == that.id && status == that.status &&
                sort_key == that.sort_key &&
                created_at == that.created_at &&
                updated_at == that.updated_at &&
                is_default == that.is_default &&
                selected == that.selected &&
                Objects.equals(title, that.title) &&
                Objects.equals(img, that.img);
    }

    /**
     * Hashes exactly the fields equals compares, so equal beans always produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, title, status, sort_key, img, created_at, updated_at, is_default, selected);
    }
}
