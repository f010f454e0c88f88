/*
 * Sets the game's stop flag when a SoundPool load finishes, ignoring the sample id and status;
 * GameStartRunnable plays the explosion only once this flag is true.
 */
package app.ui;

import android.media.SoundPool;

import com.torvatix.ticktackbumm.SpielLaeuft;

public final class MarkSoundReadyListener implements android.media.SoundPool.OnLoadCompleteListener {
    public final SpielLaeuft game;

    public final void onLoadComplete(final SoundPool soundPool, final int n, int n2) {
        game.stop = true;
    }

    public MarkSoundReadyListener(final SpielLaeuft spielLaeuft) {
        game = spielLaeuft;
    }
}
