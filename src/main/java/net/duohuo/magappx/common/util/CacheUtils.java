/*
 * Reads and writes strings in the app-private "cache" preferences file; the two key constants are
 * names for entries in it.
 */
package net.duohuo.magappx.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    public static final String commentKey = "commentKey";
    public static final String commentAtUsers = "commentAtUsers";

    static SharedPreferences cache(Context context) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Gives null when the key was never stored.
        return cache(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        cache(context).edit().putString(key, value).apply();
    }
}
