/*
 * Holds restored state per string key, plus providers keyed by string. A component reads its
 * restored Bundle once through consumeRestoredStateForKey, which throws until onCreateCalled is
 * true. Each read removes that key, and restoredState is dropped once it is empty.
 */
package savedstate;

import android.os.Bundle;

import ue.e_2;

public final class SavedStateRegistry {
    public boolean restored;
    public Bundle restoredState;
    public boolean onCreateCalled;
    public final m.b_2<String, SavedStateProvider> providers = new m.b_2<>();

    public final Bundle consumeRestoredStateForKey(String str) {
        if (!this.onCreateCalled) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
        }
        Bundle bundle = this.restoredState;
        Bundle bundle2 = null;
        if (bundle != null) {
            // Example: with keys "a" and "b" stored, consuming "a" returns its Bundle and leaves
            // "b". Consuming "b" empties the bundle and sets restoredState to null, so later calls
            // return null.
            bundle2 = bundle.getBundle(str);
            Bundle bundle3 = this.restoredState;
            if (bundle3 != null) {
                bundle3.remove(str);
            }
            Bundle bundle4 = this.restoredState;
            if (bundle4 == null || bundle4.isEmpty()) {
                this.restoredState = null;
            }
        }
        return bundle2;
    }

    public final void registerSavedStateProvider(String str, SavedStateProvider savedStateProvider) {
        e_2.e(savedStateProvider, "provider");
        // Throws IllegalArgumentException whenever providers.c returns a non-null value for this
        // key and provider.
        if (!(this.providers.c(str, savedStateProvider) == null)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
        }
    }

    public interface OnRecreateListener {
        void onRecreated(SavedStateRegistryOwner savedStateRegistryOwner);
    }

    public interface SavedStateProvider {
        Bundle saveState();
    }
}
