/*
 * Handles the two buttons on the rules screen. Mode 0 just closes it; any other mode starts a game
 * and then closes it, so going back skips the rules.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.torvatix.ticktackbumm.Regeln;
import com.torvatix.ticktackbumm.SpielLaeuft;

public final class RulesClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Regeln rules;

    public final void onClick(final View view) {
        switch (this.mode)
        {
            case 0:
                rules.finish();
                break;
            default:
                rules.startActivity(new Intent(this.rules, SpielLaeuft.class));
                rules.finish();
                break;
        }
    }

    public RulesClickListener(final Regeln rules, final int i) {
        this.mode = i;
        this.rules = rules;
    }
}
