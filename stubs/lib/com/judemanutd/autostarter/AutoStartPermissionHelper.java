// Stand-in for AutoStarter's AutoStartPermissionHelper (com.judemanutd.autostarter): opens the phone
// maker's auto-start settings screen when this device has one.
package com.judemanutd.autostarter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;

public final class AutoStartPermissionHelper {
    private static AutoStartPermissionHelper sInstance;

    private AutoStartPermissionHelper() {
    }

    public static AutoStartPermissionHelper getInstance() {
        if (sInstance == null) {
            sInstance = new AutoStartPermissionHelper();
        }
        return sInstance;
    }

    /**
     * Starts the first known auto-start screen of Build.MANUFACTURER that this device can open.
     * Returns false when the maker is unknown or none of its screens is installed.
     */
    public boolean getAutoStartPermission(Context context) {
        for (ComponentName component : screensFor(Build.MANUFACTURER)) {
            Intent intent = new Intent().setComponent(component);
            if (context.getPackageManager().resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    private static ComponentName[] screensFor(String manufacturer) {
        String maker = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
        // Only these makers are known here, while the AutoStarter library also covers others such
        // as Samsung and Asus, so on those phones this stub finds no screen and returns false.
        switch (maker) {
            case "xiaomi":
            case "redmi":
            case "poco":
                return new ComponentName[]{
                        new ComponentName("com.miui.securitycenter",
                                "com.miui.permcenter.autostart.AutoStartManagementActivity")};
            case "huawei":
            case "honor":
                return new ComponentName[]{
                        new ComponentName("com.huawei.systemmanager",
                                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
                        new ComponentName("com.huawei.systemmanager",
                                "com.huawei.systemmanager.optimize.process.ProtectActivity")};
            case "oppo":
                return new ComponentName[]{
                        new ComponentName("com.coloros.safecenter",
                                "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
                        new ComponentName("com.coloros.safecenter",
                                "com.coloros.safecenter.startupapp.StartupAppListActivity")};
            case "vivo":
                return new ComponentName[]{
                        new ComponentName("com.vivo.permissionmanager",
                                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
                        new ComponentName("com.iqoo.secure",
                                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity")};
            default:
                return new ComponentName[0];
        }
    }
}
