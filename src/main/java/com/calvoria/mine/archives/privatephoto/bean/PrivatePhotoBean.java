/*
 * Groups photo entries under one shared day label: the presenter sets time to the formatted day
 * and fills list with that day's photos.
 */
package com.calvoria.mine.archives.privatephoto.bean;

import com.calvoria.zbase.base.BaseBean;

import java.util.List;

public class PrivatePhotoBean implements BaseBean {

    /**
     * list : [{"id":0,"userid":"string","url":"string","created":"string","is_delete":"string"}]
     */

    public String time;
    public List<PrivatePhotoChildBean> list;
}
