/*
 * Holds a Handler together with a GameStartRunnable to run on it.
 */
package app.ui;

import android.os.Handler;

public final class HandlerTaskPair {
	public final Handler handler;
	public final Runnable runnable;

	public HandlerTaskPair(Handler handler, GameStartRunnable runnable) {
		this.handler = handler;
		this.runnable = runnable;
	}
}
