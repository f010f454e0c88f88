/*
 * Passes each capability change event to AppState.updateNodes, which rebuilds the node id list.
 */
package app.ui;

import wearableapi.CapabilityHolder;
import wearableapi.WearableListener;

public final class CapabilityChangeListener implements WearableListener {	
	@Override
	public final void onEvent(CapabilityHolder holder) {
		AppState.updateNodes(holder);
	}
}
