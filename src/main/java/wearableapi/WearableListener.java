package wearableapi;

/**
 * Told when a capability changes: which nodes have it now.
 */
public interface WearableListener {
    void onEvent(CapabilityHolder holder);
}
