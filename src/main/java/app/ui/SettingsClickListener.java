/*
 * Handles two clicks on the settings screen. Mode 0 saves and closes the screen; any other mode
 * passes the click to the theme view so its own handler runs.
 */
package app.ui;

import android.view.View;

import com.torvatix.ticktackbumm.Einstellungen;

public final class SettingsClickListener implements android.view.View.OnClickListener {
    public final int mode;
    public final Einstellungen settings;

    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                settings.saveAndFinish();
                break;
            default:
                settings.theme.performClick();
                break;
        }
    }

    public SettingsClickListener(final Einstellungen settingsActivity, final int mode) {
        this.mode = mode;
        settings = settingsActivity;
    }
}
