package com.calvoria.run.util;

/**
 * <p> description：   常量定义 </P>
 */
public class Contants {

    /**
     * A compile-time constant, so code guarded by it is left out of the build while it is false.
     */
    public final static  boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.calvoria.will";

}
