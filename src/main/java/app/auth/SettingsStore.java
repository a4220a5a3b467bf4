package app.auth;

import android.content.Context;

import d7.h1_2;
import d7.v_2;

/**
 * Holds the h1_2 built from the context; the constructor never sets instance.
 */
public final class SettingsStore {
    public static SettingsStore instance;
    public final h1_2 store;

    public interface Callback {
    }

    public SettingsStore(Context context) {
        this.store = v_2.a(context).b();
    }
}
