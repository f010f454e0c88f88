/*
 * Wraps a capability listener together with a string key, passes each event through unchanged, and
 * counts two wrappers as equal only when both the listener and the key are equal.
 */
package wearable;

import app.ui.CapabilityChangeListener;
import wearableapi.CapabilityHolder;
import wearableapi.WearableListener;

public final class ListenerWrapper implements WearableListener {
    public final WearableListener listener;
    public final String key;

    /**
     * Neither argument may be null, because equals and hashCode call methods on both fields.
     */
    public ListenerWrapper(CapabilityChangeListener listener, String key) {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public final void onEvent(CapabilityHolder holder) {
        this.listener.onEvent(holder);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ListenerWrapper.class == o.getClass()) {
            ListenerWrapper other = (ListenerWrapper)o;
            if (!this.listener.equals(other.listener)) {
                return false;
            } else {
                return this.key.equals(other.key);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int listenerHash = this.listener.hashCode();
        // Combines the two hashes as listenerHash * 31 + keyHash, the same fields that equals
        // compares.
        return (listenerHash * 31 + this.key.hashCode());
    }
}
