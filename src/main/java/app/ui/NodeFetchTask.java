/*
 * Fetches node capabilities once through a new WearableClient and stores their ids in AppState. It
 * blocks while waiting, so AppState.init runs it on its own thread.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import api.ApiClientSettings;

import wearableapi.CapabilityHolder;

import java.util.concurrent.ExecutionException;

import tasks.TaskAwaiter;

import wearable.WearableClient;

public final class NodeFetchTask implements Runnable {
	@Override
	public final void run() {
		try {
			Activity activity = AppState.activity;
			
			WearableClient client = new WearableClient(activity, ApiClientSettings.DEFAULT, 0);
			CapabilityHolder holder = (CapabilityHolder) TaskAwaiter.await(client.getLocalNode());
			
			AppState.updateNodes(holder);
			Log.d("random", "set nodes");
		} catch (ExecutionException | InterruptedException e) {
			// On failure the node list is left as it was.
			e.printStackTrace();
		}
	}
}
