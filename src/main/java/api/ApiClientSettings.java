package api;

/**
 * Settings a client is built with. The app uses only the defaults.
 */
public final class ApiClientSettings {
    public static final ApiClientSettings DEFAULT = new ApiClientSettings();
}
