/*
 * Opens a settings screen for managing auto-start, chosen by the lower-cased Build.BRAND. Some
 * brands try a chain of explicit activities or package launch intents, returning as soon as one
 * starts. Brands not listed go straight to the general system Settings. When every candidate for a
 * brand throws, or another exception escapes the switch, control drops out and opens the general
 * Settings screen.
 */
package com.calvoria.zbase.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

/**
 * 打开自启动
 */
public class OpenAutoStartUtil {

    /**
     * 获取手机厂商
     *
     * @return 手机厂商
     */
    private static String getMobileType() {
        // Uses the brand string, not Build.MANUFACTURER as NotchUtils does.
        return Build.BRAND;
    }

    /**
     * 跳转到相应的设置页面
     *
     * @param context 上下文环境
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        try {
            String typeStr = getMobileType().toLowerCase();
            switch (typeStr) {
                case "huawei":
                // Each path in this block either returns or breaks out of the switch, so control
                // never falls into the next case.
                case "honor": {
                    try {
                        showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                        return;
                    } catch (Exception e) {
                        try {
                            showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity");
                            return;
                        } catch (Exception e2) {
                            try {
                                showActivity(context, "com.huawei.systemmanager", "com.huawei.systemmanager.mainscreen.MainScreenActivity");
                                return;
                            } catch (Exception e3) {
                                break;
                            }
                        }
                    }
                }
                case "xiaomi":
                case "redmi":
                    // A single candidate with no inner catch: its failure goes to the outer catch
                    // and then to the general Settings fallback.
                    showActivity(context, "com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    return;
                case "vivo":
                    showActivity(context, "com.iqoo.secure");
                    return;
                case "oppo":
                    // Four launcher packages are tried in order; each failure moves on to the
                    // next, and the last one breaks to the fallback.
                    try {
                        showActivity(context, "com.coloros.phonemanager");
                        return;
                    } catch (Exception e) {
                        try {
                            showActivity(context, "com.oppo.safe");
                            return;
                        } catch (Exception e1) {
                            try {
                                showActivity(context, "com.coloros.oppoguardelf");
                                return;
                            } catch (Exception e2) {
                                try {
                                    showActivity(context, "com.coloros.safecenter");
                                    return;
                                } catch (Exception e3) {
                                    break;
                                }
                            }
                        }
                    }
                case "meizu":
                    showActivity(context, "com.meizu.safe");
                    return;
                default: {
                    intent = new Intent();
                    intent.setAction(Settings.ACTION_SETTINGS);
                    // If this start throws, the outer catch runs and the same Settings intent is
                    // tried once more below.
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
            // 跳转失败时打开系统设置
        }
        intent = new Intent();
        intent.setAction(Settings.ACTION_SETTINGS);
        // This final start is not guarded, so a failure here reaches the caller.
        context.startActivity(intent);
    }

    private static void showActivity(Context context, @NonNull String packageName) {
        // A null launch intent makes startActivity throw, and that throw is what moves the
        // callers' chains to their next candidate.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    private static void showActivity(Context context, @NonNull String packageName, @NonNull String activityDir) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, activityDir));
        // NEW_TASK lets a non-Activity Context start the explicit component.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
