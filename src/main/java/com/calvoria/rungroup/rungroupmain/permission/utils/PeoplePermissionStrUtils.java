/*
 * Converts permission codes made of "0"/"1" characters into values: one character becomes a
 * boolean, and a multi-position code becomes a display line naming the granted permissions.
 */
package com.calvoria.rungroup.rungroupmain.permission.utils;

//获取群成员权限详情工具类
public class PeoplePermissionStrUtils {

    /**
     * Only "1" gives true; "0" and any other string give false, and a null code throws in the
     * switch.
     */
    public static boolean getBooleanFlg(String code) {
        switch (code) {
            case "0":
                return false;
            case "1":
                return true;
            default:
                return false;
        }
    }

    /**
     * A leading "1" means all permissions; otherwise positions 1 to 5 each add a separator and a
     * label, so the code needs at least six characters or substring throws. For example, "010100"
     * builds "、企业信息设置、邀请成员", drops the first separator, and returns "权限：企业信息设置、邀请成员".
     */
    public static String getPermissionStr(String permissionNumber) {
        String permissionStr = "";
        String permission = "";
        if (permissionNumber.startsWith("1")) {
            permission = "全部权限";
        } else {
            if (permissionNumber.substring(1, 2).equals("1")) {
                permissionStr = permissionStr + "、企业信息设置";
            }
            if (permissionNumber.substring(2, 3).equals("1")) {
                permissionStr = permissionStr + "、成员审批";
            }
            if (permissionNumber.substring(3, 4).equals("1")) {
                permissionStr = permissionStr + "、邀请成员";
            }
            if (permissionNumber.substring(4, 5).equals("1")) {
                permissionStr = permissionStr + "、管理成员与部门";
            }
            if (permissionNumber.substring(5, 6).equals("1")) {
                permissionStr = permissionStr + "、管理运动团活动";
            }
            // Each label adds at least five characters, so this is true exactly when one or more
            // flags were set; with none the unknown label is used.
            if (permissionStr.length() > 2) {
                permission = permissionStr.substring(1, permissionStr.length());
            } else {
                permission = "未知";
            }
        }
        return "权限：" + permission;
    }
}
