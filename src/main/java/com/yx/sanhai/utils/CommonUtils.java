/*
 * Reports whether the running app is debuggable, read from its application flags.
 */
package com.yx.sanhai.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class CommonUtils {

    public static boolean isApkInDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
