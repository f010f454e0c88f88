package wearableapi;

/**
 * Names the wearable API a client is built for.
 */
public final class WearableSdk {
    public static final WearableSdk API = new WearableSdk();
}
