package app.ui;

import android.content.Intent;
import android.view.View;

import com.torvatix.ticktackbumm.Einstellungen;
import com.torvatix.ticktackbumm.MainActivity;
import com.torvatix.ticktackbumm.Regeln;

public final class NavClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public final void onClick(final View view) {
        // Mode 0 sets lastCode to 2 before launching, so MessageListener, which needs state 1,
        // won't start the game again. Mode 1 opens the rules screen; any other mode opens settings
        // with request code 0.
        switch (this.mode) {
            case 0: {
                activity.lastCode = 2;
                activity.startActivityForResult(this.activity.spiel, 1);
                activity.overridePendingTransition(0, 0);
                break;
            }
            case 1: {
                activity.startActivity(new Intent(activity, Regeln.class));
                break;
            }
            default: {
                activity.startActivityForResult(new Intent(activity, Einstellungen.class), 0);
                break;
            }
        }
    }

    public NavClickListener(final MainActivity mainActivity, final int ordinal) {
        mode = ordinal;
        activity = mainActivity;
    }
}
