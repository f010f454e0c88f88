/*
 * Adapts a CapabilityInfo to CapabilityHolder, forwarding both getters to the wrapped info.
 */
package wearable;

import java.util.Set;
import wearableapi.CapabilityHolder;

/**
 * Shows the capability a query answered with.
 */
public final class DataItemHolder implements CapabilityHolder {
    /**
     * Each getter dereferences it, so a null item fails on the first call.
     */
    public final CapabilityInfo item;

    public DataItemHolder(final CapabilityInfo item) {
        this.item = item;
    }

    @Override
    public String getName() {
        return this.item.getName();
    }

    @Override
    public Set getCapabilities() {
        return this.item.getCapabilities();
    }
}
