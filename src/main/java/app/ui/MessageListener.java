/*
 * Handles messages from connected wearables on two screens. In mode 0, on the main screen, a
 * /click message starts the game and /get_state sends the state back to the sending node. In any
 * other mode, on the game screen, /click closes the game.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;

import com.torvatix.ticktackbumm.MainActivity;
import com.torvatix.ticktackbumm.SpielLaeuft;

import compat.CompatActivity;

import jobs.DispatchRunnable;

import wearable.MessageEvent;

public final class MessageListener {
	public final int mode;
	public final CompatActivity target;
	
	public final void onMessage(MessageEvent event) {
		switch(mode) {
		case 0:
			MainActivity mainActivity = (MainActivity) target;
			// lastCode is set to 2 before launching, so repeated "/click" messages start only
			// one game.
			if (event.path.equals("/click") && mainActivity.lastCode == 1) {
				mainActivity.lastCode = 2;
				mainActivity.startActivityForResult(mainActivity.spiel, 1);
				mainActivity.overridePendingTransition(0, 0);
			} else if (event.path.equals("/get_state")) {
				if (AppState.inited) {
					// Replies only to the node that asked, whereas AppState.setState sends to
					// every known node.
					new Thread(new DispatchRunnable(12, event.sourceNodeId)).start();
				} else {
					Log.d("random", "StateManager not inited");
				}
			}

			break;
		default:
			Activity activity = (SpielLaeuft) target;
			if (event.path.equals("/click")) {
				activity.finish();
				activity.overridePendingTransition(0, 0);
			}

			break;
		}
	}
	
	public MessageListener(CompatActivity target, int mode) {
		this.mode = mode;
		this.target = target;
	}
}
