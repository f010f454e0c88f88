/*
 * Shows a long toast with the radio group description on each click. The text comes from the
 * settings activity's resources, and the toast uses the given context.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.torvatix.ticktackbumm.Einstellungen;
import com.torvatix.ticktackbumm.R;

public final class ToastClickListener implements android.view.View.OnClickListener {
    public final Context context;
    public final Einstellungen settings;

    public final void onClick(final View view) {
        android.widget.Toast.makeText(context, settings.getString(R.string.radioGroupDescription), android.widget.Toast.LENGTH_LONG).show();
    }

    public ToastClickListener(final Einstellungen settingsActivity, final Context context) {
        settings = settingsActivity;
        this.context = context;
    }
}
