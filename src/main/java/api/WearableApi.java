package api;

import android.content.Context;
import android.os.Looper;
import dispatch.CallDispatcher;
import java.util.HashMap;
import java.util.Map;
import registration.RegistrationBuilder;
import wearableapi.WearableOptions;
import wearableapi.WearableSdk;

/**
 * Base of the wearable client. Listener events are delivered on looper, the main looper of the
 * context; calls go to the service through client.
 */
public class WearableApi {
    public final Looper looper;
    public final CallDispatcher client;
    private final Map<Object, RegistrationBuilder> registrations = new HashMap<>();

    public WearableApi(final Context context, final WearableSdk api, final WearableOptions options, final ApiClientSettings settings) {
        this.looper = context.getMainLooper();
        this.client = new CallDispatcher();
    }

    /**
     * Hands the registration's listener to the service. The service answers with a status only.
     */
    public void registerListener(final RegistrationBuilder registration) {
        this.registrations.put(registration.registerCall.listener, registration);
        registration.registerCall.run(this.client);
    }

    /**
     * Removes the registration filed under listener: the service forgets its binder, and the
     * holder lets the listener go, so events still queued are reset instead of delivered.
     */
    public void unregisterListener(final Object listener) {
        final RegistrationBuilder registration = this.registrations.remove(listener);
        registration.holder.listener = null;
        registration.unregisterCall.run(this.client, registration.registerCall.stub);
    }
}
