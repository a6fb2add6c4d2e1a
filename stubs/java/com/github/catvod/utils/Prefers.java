// Stand-in for the catvod library's Prefers (not served): a settings store on the default shared preferences.
package com.github.catvod.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.valraria.android.tv.App;

/**
 * The app's plain settings store, on the default shared preferences.
 */
public class Prefers {
    private static SharedPreferences prefers() {
        return PreferenceManager.getDefaultSharedPreferences(App.get());
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return prefers().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key) {
        return prefers().getBoolean(key, false);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefers().edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        editor.apply();
    }
}
