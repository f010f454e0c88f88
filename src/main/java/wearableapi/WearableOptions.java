package wearableapi;

/**
 * Options of the wearable API. The app uses only the defaults.
 */
public final class WearableOptions {
    public static final WearableOptions DEFAULT = new WearableOptions();
}
