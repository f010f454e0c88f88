package wearableapi;

import java.util.Set;

/**
 * A capability name and the nodes that have it.
 */
public interface CapabilityHolder {
    String getName();

    Set getCapabilities();
}
