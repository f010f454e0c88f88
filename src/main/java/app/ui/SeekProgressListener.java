/*
 * Turns the user's moves of the delay slider into a tick delay in milliseconds and shows it. While
 * the special value 217 is chosen, the delay row is hidden.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;

import com.torvatix.ticktackbumm.Einstellungen;

public final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final Einstellungen settings;

    public SeekProgressListener(final Einstellungen settingsActivity) {
        settings = settingsActivity;
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        if (fromUser) {
            double val;
            double max;
            int ms;
            val = (double) progress;
            max = settings.maxDelay;
            // Quadratic mapping of the slider position to milliseconds.
            ms = (int) (val * val * 650.0 / max / max) + 80;
            // With max 100, progress 50 gives 2500 * 650 / 10000 = 162 (truncated) + 80 = 242,
            // which snaps to 217. Progress 100 gives 730, which is shifted to 700.
            if (ms >= 217 && ms < 247) {
                ms = 217;
            }
            if (ms >= 247) {
                ms -= 30;
            }
            settings.tickdelayint = ms;
            settings.delay.setText(Einstellungen.einstellungenDelaySetzeRichtigesFormat(ms));

            if (settings.tickdelayint == 217) {
                // Changes made in code arrive with fromUser false, so this setProgress does not
                // run the mapping again.
                seekBar.setProgress(settings.delaySeekBarConvertToSeekBar(217));
                settings.delayLinearLayout.setVisibility(View.GONE);
            } else {
                settings.delayLinearLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
