package registration;

import dispatch.ListenerHolder;
import listeners.UnregisterRequest;
import wearable.RegisterListenerCall;

/**
 * Collects what a listener registration needs: the holder events go through, the call that
 * registers it, the request that would remove it and the method key.
 */
public final class RegistrationBuilder {
    public ListenerHolder holder;
    public RegisterListenerCall registerCall;
    public UnregisterRequest unregisterCall;
    public int methodKey;

    public RegistrationBuilder build() {
        return this;
    }
}
