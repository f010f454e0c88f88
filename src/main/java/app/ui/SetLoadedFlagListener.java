/*
 * Sets the shared loaded flag when a SoundPool load finishes, but not once the game has ended by
 * itself; the sample id and status are ignored.
 */
package app.ui;

import android.media.SoundPool;

import com.torvatix.ticktackbumm.SpielLaeuft;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetLoadedFlagListener implements android.media.SoundPool.OnLoadCompleteListener {
    public final SpielLaeuft game;
    public final AtomicBoolean flag;

    public final void onLoadComplete(final SoundPool soundPool, final int n, int n2) {
        if (!game.exitBySelf) {
            flag.set(true);
        }
    }

    public SetLoadedFlagListener(final SpielLaeuft game, final AtomicBoolean loadedFlag) {
        this.game = game;
        flag = loadedFlag;
    }
}
