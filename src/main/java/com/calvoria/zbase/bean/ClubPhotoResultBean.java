/*
 * Wraps an int count together with a list of album entries.
 */
package com.calvoria.zbase.bean;

import java.util.List;

public class ClubPhotoResultBean {

    /**
     * count : 6
     * list : [{"id":14,"name":"fd","logo":"","desc":"ds","count":0}]
     */

    public int count;


    public List<ClubPhotoBean> list;

}
