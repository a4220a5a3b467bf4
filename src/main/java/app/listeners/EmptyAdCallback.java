package app.listeners;

/**
 * Callback that does nothing when invoked.
 */
public final class EmptyAdCallback implements o5.c_2 {
    @Override
    public final void a() {
    }
}
