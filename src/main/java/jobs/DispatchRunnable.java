package jobs;

import api.ApiClientSettings;

import app.ui.AppState;

import wearable.WearableClient;

public final class DispatchRunnable implements Runnable {
	public final int mode;
	public final String nodeId;

	@Override
	public final void run() {
		// Mode 12 sends the current state as one byte to the node, both as a push and as the
		// answer to "/get_state".
		if (mode == 12) {
			WearableClient client = new WearableClient(AppState.activity, ApiClientSettings.DEFAULT);
			client.sendMessage(nodeId, "/state", new byte[] {AppState.state});
		}
	}

	public DispatchRunnable(int mode, String nodeId) {
		this.mode = mode;
		this.nodeId = nodeId;
	}
}
