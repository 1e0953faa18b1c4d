/*
 * Holds a name, an age and a string-keyed map of pace values. toString prints all three and shows
 * null for any unset field.
 */
package com.calvoria.zbase.bean;

import java.util.Map;

public class HWSprotRecordBean {
    public String name;
    public int age;
    public Map<String, Double> paceMap;

    @Override
    public String toString() {
        return "HWSprotRecordBean{" +
                "name='" + name + '\'' +
                ", age=" + age +
                ", paceMap=" + paceMap +
                '}';
    }
}
