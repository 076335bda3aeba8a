/*
 * Static helpers that read the app's icon from the package manager and get its name through
 * ChggManager.
 */
package com.galnovex.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galnovex.ml.ChggManager;

public class AppUtils {
    //应用图标
    public static Drawable getBitmap(Context context) {
        return context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
    }

    public static String getAppName(Context context) {
        return ChggManager.getAppName(context);
    }
}
