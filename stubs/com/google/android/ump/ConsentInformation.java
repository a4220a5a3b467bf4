package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the consent SDK's ConsentInformation (UMP, not served): store.preferences holds
 * "consent_status" (0 unknown, 1 not required, 2 required, 3 obtained) and the privacy options
 * requirement; lock guards updateCompleted, whether an update has completed;
 * getPrivacyOptionsRequirementStatus() is 1 not required, 3 required. There is no consent server:
 * consent is not required unless a test says so.
 */
public final class ConsentInformation {
    private static volatile boolean consentRequired;

    public final Store store;
    public final Object lock = new Object();
    public boolean updateCompleted;

    ConsentInformation(Context context) {
        this.store = new Store(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
    }

    /** For tests: whether consent updates from now on find consent required (default false). */
    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    /** Settles the stored status (consent once obtained stays obtained) and reports success. */
    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // onFailure is never called here, unlike the UMP SDK, which reports request errors through
        // it.
        boolean required = consentRequired;
        int status = store.preferences.getInt("consent_status", 0);
        if (!required) {
            status = 1;
        } else if (status != 3) {
            status = 2;
        }
        store.preferences.edit()
                .putInt("consent_status", status)
                .putInt("privacy_options_requirement_status", required ? 3 : 1)
                .apply();
        synchronized (lock) {
            updateCompleted = true;
        }
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public int getPrivacyOptionsRequirementStatus() {
        return store.preferences.getInt("privacy_options_requirement_status", 0);
    }

    /** Where the consent state is kept: preferences is the preferences file. */
    public static final class Store {
        public final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    /** Stand-in for OnConsentInfoUpdateSuccessListener. */
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /** Stand-in for OnConsentInfoUpdateFailureListener. */
    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
