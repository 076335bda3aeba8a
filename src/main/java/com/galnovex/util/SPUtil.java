/*
 * Stores and reads values as strings in a private SharedPreferences file named after the package.
 */
package com.galnovex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtil {
    //布尔值和字符串都按字符串存, 读出来都是字符串
    public static void putValue(Context context, String key, Object value) {
        // String.valueOf turns true into "true" and a null value into the text "null" rather than
        // removing the key; apply writes asynchronously.
        getSp(context).edit().putString(key, String.valueOf(value)).apply();
    }

    public static String getValue(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
