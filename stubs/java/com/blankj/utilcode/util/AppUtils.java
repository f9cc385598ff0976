package com.blankj.utilcode.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Replacement for utilcode's AppUtils (the served utilcode is built on AndroidX, so it is
 * replaced): the app's version name from the PackageManager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /** The versionName, or "" when it is not set. */
    public static String getAppVersionName() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
