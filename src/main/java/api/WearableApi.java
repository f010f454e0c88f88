package api;

import android.content.Context;
import android.os.Looper;
import dispatch.CallDispatcher;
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

    public WearableApi(final Context context, final WearableSdk api, final WearableOptions options, final ApiClientSettings settings) {
        this.looper = context.getMainLooper();
        this.client = new CallDispatcher();
    }

    /**
     * Hands the registration's listener to the service. The service answers with a status only.
     */
    public void registerListener(final RegistrationBuilder registration) {
        registration.registerCall.run(this.client);
    }
}
