/*
 * A timer task that, on each run, posts its runnable to a Handler, moving the work from the timer
 * thread to the handler's thread.
 */
package app.ui;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerTimerTask extends TimerTask {
	public final Handler handler;
	public final Runnable runnable;

	@Override
	public final void run() {
		handler.post(runnable);
	}
	
	public HandlerTimerTask(Handler handler, Runnable runnable) {
		this.handler = handler;
		this.runnable = runnable;
	}
}
