package app.ui;

import com.torvatix.ticktackbumm.SpielLaeuft;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The tick that the round's Timer posts every delay. Only a non-default delay without pitch needs
 * it; otherwise the looping tick plays by itself.
 */
public final class TickRunnable implements Runnable {
    public final SpielLaeuft game;
    public final AtomicBoolean tickLoaded;
    public final AtomicBoolean tick2Loaded;
    public final int mode;
    public boolean second;

    public TickRunnable(SpielLaeuft game, AtomicBoolean tickLoaded, AtomicBoolean tick2Loaded, int mode) {
        this.game = game;
        this.tickLoaded = tickLoaded;
        this.tick2Loaded = tick2Loaded;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // tickSound2 exists only for a non-default delay without pitch, and is null again once
        // the round is destroyed, so a tick posted late plays nothing.
        if (game.exitBySelf || game.tickSound2 == null || !tickLoaded.get() || !tick2Loaded.get()) {
            return;
        }
        // The two short sounds play in turn.
        if (second) {
            game.tickSound2.play(game.smalldelay2, game.voltFloat, game.voltFloat, 1, 0, 1.0f);
        } else {
            game.tickSound.play(game.smalldelay1, game.voltFloat, game.voltFloat, 1, 0, 1.0f);
        }
        second = !second;
    }
}
