/*
 * Observes a lifecycle on behalf of the SavedStateRegistry it is built with. Each onStateChanged
 * call first passes the registry to e_2.e with the label "this$0", then branches on ON_START and
 * ON_STOP. Every other event passes through with nothing further done.
 */
package savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ue.e_2;

public final class RegistryLifecycleObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public RegistryLifecycleObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        e_2.e(this.registry, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            SavedStateRegistry savedStateRegistry = this.registry;
            savedStateRegistry.getClass();
        } else if (event == Lifecycle.Event.ON_STOP) {
            SavedStateRegistry savedStateRegistry2 = this.registry;
            savedStateRegistry2.getClass();
        }
    }
}
