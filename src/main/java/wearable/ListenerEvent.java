/*
 * Pairs an event payload with a type code and hands it to a listener, casting both the listener
 * and the payload according to that code.
 */
package wearable;

import app.ui.MessageListener;
import parcel.SafeParcelable;
import wearableapi.WearableListener;

public final class ListenerEvent {
    public final int type;
    public final SafeParcelable payload;

    /**
     * type must match the payload and the listener: 0 needs a CapabilityInfo and a
     * WearableListener, and anything else needs a MessageEvent and a MessageListener, or dispatch
     * throws ClassCastException.
     */
    public ListenerEvent(final SafeParcelable payload, final int type) {
        this.type = type;
        this.payload = payload;
    }

    // Type 0 delivers a capability change, any other type a message.
    public final void dispatch(final Object listener) {
        switch (this.type) {
            case 0:
                ((WearableListener) listener).onEvent((CapabilityInfo) this.payload);
                return;
            default:
                ((MessageListener) listener).onMessage((MessageEvent) this.payload);
                return;
        }
    }

    private final void clearPending() {
    }

    private final void releasePending() {
    }

    public final void reset() {
        int type = this.type;
    }
}
