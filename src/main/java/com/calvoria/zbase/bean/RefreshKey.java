/*
 * Plain holder with one public string field and no logic.
 */
package com.calvoria.zbase.bean;

//上传结果
public class RefreshKey {
    public String refreshkey; //根据key取七牛云查询上传结果
}
