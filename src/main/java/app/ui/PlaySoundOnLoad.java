/*
 * Starts the tick sound once its SoundPool sample has loaded, unless the game has already ended by
 * itself. Delay 217 and old mode loop the tick forever, old mode at a rate taken from the volume
 * field. Any other delay marks the shared flag as loaded and plays one tick, but only if little
 * time has passed since startTime.
 */
package app.ui;

import android.media.SoundPool;
import android.util.Log;

import com.torvatix.ticktackbumm.SpielLaeuft;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlaySoundOnLoad implements android.media.SoundPool.OnLoadCompleteListener {
    public final SpielLaeuft game;
    public final float volume;
    public final AtomicBoolean loaded;
    public final long startTime;

    public PlaySoundOnLoad(final SpielLaeuft spielLaeuft, final float volume, final AtomicBoolean loaded, final long startTime) {
        this.volume = volume;
        this.loaded = loaded;
        this.game = spielLaeuft;
        this.startTime = startTime;
    }

    @Override
    public final void onLoadComplete(final SoundPool pool, final int sampleId, final int status) {
        if (game.exitBySelf) {
            return;
        }

        SoundPool tickPool;
        int tickSoundId;
        float tickVolume, r;
        int repeat;
        if (game.tickdelayInt == 217) {
            tickPool = game.tickSound;
            tickSoundId = game.smalldelay1;
            tickVolume = game.voltFloat;

            // A repeat count of -1 makes SoundPool loop until stopped, which GameStartRunnable
            // does for these two modes.
            repeat   = -1;
            r        = 1.0f;
        } else if (game.old) {
            tickPool = game.tickSound;
            tickSoundId = game.smalldelay1;
            tickVolume = game.voltFloat;

            repeat   = -1;
            r        = volume;
        } else {
            // Otherwise a single tick is played, but only if loading was quick. With a delay of 500 ms,
            // that means under 100 ms; anything under 70 ms always qualifies.
            loaded.set(true);

            // For example, with a delay of 300 ms the limit is 60 ms, yet a 65 ms load still plays
            // through the 70 ms rule.
            final int i = (int) (System.currentTimeMillis() - startTime);
            Log.d("RANDOM", "" + i);
            
            // Play a single tick only if loading was fast enough.
            if ((float) i < (float) game.tickdelayInt * 0.2 || i < 70) {
				tickPool = game.tickSound;
            	tickSoundId = game.smalldelay1;
				tickVolume = game.voltFloat;

				repeat   = 0;
				r        = 1.0f;
			} else {
				return;
			}
        }
        // Every case uses priority 1; a repeat of 0 plays the tick just once.
        tickPool.play(tickSoundId, tickVolume, tickVolume, 1, repeat, r);
    }
}
