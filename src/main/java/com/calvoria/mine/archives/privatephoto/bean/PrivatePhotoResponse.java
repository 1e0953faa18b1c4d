/*
 * Server payload for one page of photos: a count plus the flat, ungrouped photo list.
 */
package com.calvoria.mine.archives.privatephoto.bean;

import java.util.List;

public class PrivatePhotoResponse {

    /**
     * count : 0
     * list : [{"id":0,"userid":"string","url":"string","created":"string","is_delete":"string"}]
     */

    public int count;
    public List<PrivatePhotoChildBean> list;
}
