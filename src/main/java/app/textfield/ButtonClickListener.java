package app.textfield;

import android.view.View;

import com.torvatix.ticktackbumm.SpielLaeuft;

public final class ButtonClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final SpielLaeuft game;

    public final void onClick(final View view) {
        // Mode 4 is the round's button: it leaves the round as the back key does.
        game.onBackPressed();
    }

    public ButtonClickListener(final int mode, final SpielLaeuft spielLaeuft) {
        this.mode = mode;
        game = spielLaeuft;
    }
}
