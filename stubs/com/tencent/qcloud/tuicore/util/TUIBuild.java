// Stand-in for TUIKit tuicore: device brand checks from android.os.Build.
package com.tencent.qcloud.tuicore.util;

import android.os.Build;

public class TUIBuild {
    private static boolean isBrand(String... names) {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        for (String n : names) {
            if (brand.equalsIgnoreCase(n) || maker.equalsIgnoreCase(n)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi", "redmi");
    }

    public static boolean isBrandHuawei() {
        return isBrand("huawei");
    }

    public static boolean isBrandHonor() {
        return isBrand("honor");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }
}
