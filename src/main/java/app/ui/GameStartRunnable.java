/*
 * In mode 0 it sets off the bomb in a running game; in any other mode it retries playing the
 * explosion sound. Mode 0 stops the ticking and the game timer and shows the bomb image. It then
 * plays the sound at once, or schedules this class in mode 1 every 10 ms. Each retry plays the
 * sound once it has loaded and cancels its own timer.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import com.torvatix.ticktackbumm.R;
import com.torvatix.ticktackbumm.SpielLaeuft;

import java.util.Timer;

import timing.TimerHolder;

public final class GameStartRunnable implements Runnable {
	public final int mode;
	public final SpielLaeuft game;

	@Override
	public final void run() {
		switch (mode) {
			case 0:
				game.exitBySelf = true;
				AppState.setState((byte) 3);

				Timer timer = game.tt.timer;
				timer.cancel();
				timer.purge();
				((ImageView) game.findViewById(R.id.zeitbombe)).setImageResource(R.drawable.bombe);
				game.pauseIcon.setVisibility(View.GONE);
				// Only delay 217 and old mode loop the tick sound, so only they need stopping.
				if (game.tickdelayInt == 217 || game.old) {
					game.tickSound.stop(game.smalldelay1);
				}

				// MarkSoundReadyListener sets stop once the explosion sound has loaded.
				if (game.stop) {
					game.boom.play(game.bummID, game.volFloat, game.volFloat, 0, 0, 1.0F);
				} else {
					// Retry every 10 ms until the sound has been loaded.
					Runnable gameStartRunnable1 = new GameStartRunnable(game, 1);
					Timer timer1 = new Timer(false);
					Handler handler = new Handler();
					long period = 10;
					timer1.scheduleAtFixedRate(new HandlerTimerTask(handler, gameStartRunnable1), period, period);
					game.tt3 = new TimerHolder(timer1);
				}

				game.pause.setVisibility(View.VISIBLE);

				if (game.vibratePhone) {
					Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
					if (vibrator != null) {
						vibrator.vibrate(1000L);
					}
				}

				break;
			default:
				if (game.stop) {
					// Clearing the flag keeps a retry already queued on the handler from playing
					// the sound a second time.
					game.stop = false;
					game.boom.play(game.bummID, game.volFloat, game.volFloat, 1, 0, 1.0f);
					// tt3 is set by mode 0 before any retry can run.
					Timer pendingTimer = game.tt3.timer;
					pendingTimer.cancel();
					pendingTimer.purge();
				}

				break;
		}
	}

	public GameStartRunnable(final SpielLaeuft spielLaeuft, final int n) {
		mode = n;
		game = spielLaeuft;
	}
}
