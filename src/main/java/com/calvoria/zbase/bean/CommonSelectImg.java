/*
 * Plain state for one image slot: upload flag, id, local path, url and an add-icon marker.
 */
package com.calvoria.zbase.bean;

public class CommonSelectImg {


    public boolean isUpload;
    public int id;
    public String localPath;
    public String url;
    public boolean addIcon;

}
