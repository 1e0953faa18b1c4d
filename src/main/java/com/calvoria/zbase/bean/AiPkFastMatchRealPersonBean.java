/*
 * Public-field holder for face, real_name, user_id and pk_count, with no behavior.
 */
package com.calvoria.zbase.bean;

public class AiPkFastMatchRealPersonBean {
    public String face;
    public String real_name;
    public int user_id;
    public int pk_count;
}
