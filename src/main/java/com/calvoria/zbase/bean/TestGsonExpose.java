package com.calvoria.zbase.bean;

import com.google.gson.annotations.Expose;

/**
 * GSON 序列化和反序列化测试类
 * Expose作用：
 * @Expose
 * private String name;
 *
 * public String sex;
 * 只序列化name,不序列化sex
 */

public class TestGsonExpose {
    /**
     * Expose only takes effect when Gson is built with excludeFieldsWithoutExposeAnnotation().
     * Then sex is skipped in both directions.
     */
    @Expose
    public String name;
    @Expose
    public int age;
    public int sex;

    public TestGsonExpose(int age, String name) {
        this.age = age;
        this.name = name;
    }

}
