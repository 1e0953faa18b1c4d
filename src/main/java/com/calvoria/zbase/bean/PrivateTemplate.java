/*
 * Plain holder of five public fields with no methods or constructor.
 */
package com.calvoria.zbase.bean;

public class PrivateTemplate {
    public int packet_id;
    public String packet_name;
    public int packet_type;
    public int packet_lucky;
    public int packet_bonus;
}
