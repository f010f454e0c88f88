package app.ui;

import capability.CapabilityHolder;
import capability.WearableListener;

public final class CapabilityChangeListener implements WearableListener {	
	@Override
	public final void onCapabilityChanged(CapabilityHolder holder) {
		// Replaces the known node ids with those reported by the changed capability.
		AppState.updateNodes(holder);
	}
}
