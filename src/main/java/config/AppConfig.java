/*
 * Reads and writes typed values under string keys in one private preferences file named
 * app_config. Reads return a fixed default for an unset key. Writes use apply(), so the new value
 * is visible to later reads at once while the disk write happens in the background.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences store, backed by SharedPreferences. init(Context) must run before the
 * first read or write.
 */
public final class AppConfig {
    public static AppConfig instance = new AppConfig();
    private SharedPreferences preferences;

    public void init(Context context) {
        // Uses the application context, so the store is tied to the app rather than to the
        // Activity that calls init.
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /** "" when unset. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public int getInt(String key) {
        // 0 when unset; getLong gives 0L and getBoolean false in the same case.
        return preferences.getInt(key, 0);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The value comes first: every caller passes (value, key). */
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
