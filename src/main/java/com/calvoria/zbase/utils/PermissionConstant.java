/*
 * Groups Android manifest permission names into arrays for external storage, camera and location,
 * and defines three distinct integer codes, 1 to 3, that can tag a request for one of these
 * groups.
 */
package com.calvoria.zbase.utils;

import android.Manifest;

/**
 * @className :    PermissionConstant
 * @description : 权限相关常量
 */
public class  PermissionConstant {
    /**
     * 读写存储权限
     */
    public static final String[] WRITE_READ_EXTERNAL_PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * 相机权限
     */
    public final static String[] CAMERA_PERMISSION = new String[]{Manifest.permission.CAMERA};
    /**
     * 位置权限
     */
    public final static String[] LOCATION_PERMISSION = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The values 1, 2 and 3 differ, so code that matches on them can tell the groups apart.
     */
    public static final int WRITE_READ_EXTERNAL_CODE = 1;
    public static final int CAMERA_CODE = 2;
    public static final int LOCATION_CAMERA_CODE = 3;
}
