package com.calvoria.zbase.bean;

public class ClubPhotoBean {

    /**
     * id : 14**/
    public int id;
    /**
     * name : fd
     */
    public String name;

    /**
     * logo :
     */
    public String logo;

    /**
     * desc : ds
     */
    public String desc;

    /**
     * count : 0
     */

    public int count;

    /**
     * All fields keep their Java defaults, 0 and null, until filled.
     */
    public ClubPhotoBean() {
    }
}
