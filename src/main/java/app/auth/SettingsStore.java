package app.auth;

import android.app.Activity;
import android.content.Context;

import app.listeners.MainResultCallback;

import com.google.android.ump.ConsentComponentHolder;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The consent manager: holds the consent information built from the context and gathers consent
 * for an activity; the constructor never sets instance.
 */
public final class SettingsStore {
    public static SettingsStore instance;
    public final ConsentInformation consentInformation;

    /** Consent gathering has ended, with the form's or the update's error, or null. */
    public interface Callback {
        void onConsentGatheringComplete(FormError error);
    }

    public SettingsStore(Context context) {
        this.consentInformation = ConsentComponentHolder.get(context).getConsentInformation();
    }

    /** Updates the consent information, shows the consent form when it is required, then calls back. */
    public void gatherConsent(Activity activity, Callback callback) {
        consentInformation.requestConsentInfoUpdate(activity,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new MainResultCallback(callback, 1)),
                callback::onConsentGatheringComplete);
    }
}
