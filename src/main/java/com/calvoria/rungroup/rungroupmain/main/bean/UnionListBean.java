/*
 * Describes one union entry by id, organization id, name, logo and link address.
 */
package com.calvoria.rungroup.rungroupmain.main.bean;

public class UnionListBean {

    public int id;
    public int org_id;
    public String name;
    public String logo_url;
    public String url;
}
