package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored flags and positions, in its own SharedPreferences. The settings screen writes
 * the flags that the player reads. A string not yet stored reads as "0", an int as 0.
 */
public class PreferenceHelper {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, "0");
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
