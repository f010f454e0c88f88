/*
 * Exercises the settings screen Einstellungen. It fills its widgets from the stored preferences.
 * Its delay slider maps progress to milliseconds, snaps a middle band and shows the delay row only
 * outside it. Leaving sorts and stores min and max and shows at most one toast. Clicks on whole
 * rows flip their checkboxes or open the theme list and an info toast.
 */
package com.torvatix.ticktackbumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Builds the activity through its full setup, so every test reads the views after onCreate has
     * loaded the preferences.
     */
    static Einstellungen settings() {
        return Robolectric.buildActivity(Einstellungen.class).setup().get();
    }

    @Test
    public void showsTheStoredValues() {
        MenuTest.prefs().edit().putInt("min", 5).putInt("max", 30).putBoolean("vib", false)
                .putBoolean("svol", true).putInt("theme", 1).putInt("voltt", 400).putInt("volb", 500)
                .putInt("delay", 300).putBoolean("pitch", true).commit();
        Einstellungen settings = settings();
        assertEquals("5", settings.min.getText().toString());
        assertEquals("30", settings.max.getText().toString());
        assertFalse(settings.vib.isChecked());
        assertTrue(settings.svol.isChecked() && settings.pitch.isChecked());
        assertEquals(1, settings.theme.getSelectedItemPosition());
        assertEquals(400, settings.voltSeekBar.getProgress());
        assertEquals(500, settings.volSeekBar.getProgress());
        // A stored delay of 300 ms appears as slider progress 1860, not 300, so slider units and
        // milliseconds differ.
        assertEquals(1860, settings.delaySeekBar.getProgress());
        assertEquals("0.3 s", settings.delay.getText().toString());
        // The delay row is visible for a stored 300 ms, while the defaults in the next test leave
        // it GONE.
        assertEquals(View.VISIBLE, settings.delayLinearLayout.getVisibility());
    }

    @Test
    public void sliderMapsToMillisecondsAndSnapsTheDefaultBand() {
        // The German locale makes the label use a decimal comma, as in "0,7 s".
        Locale.setDefault(Locale.GERMANY);
        Einstellungen settings = settings();
        assertEquals(View.GONE, settings.delayLinearLayout.getVisibility());
        SeekBar bar = settings.delaySeekBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // Progress 3000 gives 700 ms, which lies outside the band, so the row shows.
        listener.onProgressChanged(bar, 3000, true);
        assertEquals(700, settings.tickdelayint);
        assertEquals("0,7 s", settings.delay.getText().toString());
        assertEquals(View.VISIBLE, settings.delayLinearLayout.getVisibility());
        // Progress 1500 gives 217 ms. The bar is moved to the exact progress of 217, and the row
        // hides.
        listener.onProgressChanged(bar, 1500, true);
        assertEquals(217, settings.tickdelayint);
        assertEquals(settings.delaySeekBarConvertToSeekBar(217), bar.getProgress());
        assertEquals(View.GONE, settings.delayLinearLayout.getVisibility());
        // Progress 0 gives 80 ms, yet converting 50 ms back also yields 0, so low values share the
        // bottom of the slider.
        listener.onProgressChanged(bar, 0, true);
        assertEquals(80, settings.tickdelayint);
        assertEquals(0, settings.delaySeekBarConvertToSeekBar(50));
        Locale.setDefault(Locale.US);
    }

    @Test
    public void savesSortedValuesWithOneWarningAndTellsAThemeChange() {
        // Each case holds the min text, the max text, and the expected toast's string resource id,
        // or null when no toast may appear.
        String[][] cases = {{"abc", "", null}, {"70", "30", "2131820609"}, {"95", "5", "2131820609"},
                {"5", "95", "2131820610"}, {"5", "20", "2131820611"}, {"0", "21", "2131820612"}};
        for (String[] input : cases) {
            // Toasts are reset per case so the count covers only this activity's exit.
            ShadowToast.reset();
            Einstellungen settings = settings();
            settings.min.setText(input[0]);
            settings.max.setText(input[1]);
            settings.onBackPressed();
            SharedPreferences prefs = MenuTest.prefs();
            // Text that is not all digits is expected to fall back to 10 for min and 60 for max.
            // For example, "abc" and "" store 10 and 60, and "70" and "30" store min 30 and max
            // 70.
            int a = input[0].matches("\\d+") ? Integer.parseInt(input[0]) : 10;
            int b = input[1].matches("\\d+") ? Integer.parseInt(input[1]) : 60;
            assertEquals(Math.min(a, b), prefs.getInt("min", -1));
            assertEquals(Math.max(a, b), prefs.getInt("max", -1));
            if (input[2] == null) {
                assertEquals(0, ShadowToast.shownToastCount());
            } else {
                assertEquals(1, ShadowToast.shownToastCount());
                assertEquals(settings.getString(Integer.parseInt(input[2])), ShadowToast.getTextOfLatestToast());
            }
            assertTrue(settings.isFinishing());
            // Result code 0 means the theme did not change.
            assertEquals(0, shadowOf(settings).getResultCode());
        }
        Einstellungen settings = settings();
        // Only a theme change makes the exit report result 1, and theme 0 is then stored.
        settings.theme.setSelection(0);
        settings.zurueck.performClick();
        assertEquals(1, shadowOf(settings).getResultCode());
        assertEquals(0, MenuTest.prefs().getInt("theme", -1));
    }

    @Test
    public void rowsFlipTheirBoxesAndOpenTheThemeListAndTheInfo() {
        Einstellungen settings = settings();
        boolean vib = settings.vib.isChecked();
        // Clicking the row container flips the checkbox, so the test compares against the prior
        // state rather than a fixed value.
        settings.mittel.performClick();
        assertEquals(!vib, settings.vib.isChecked());
        settings.schallgeschw.performClick();
        assertTrue(settings.svol.isChecked());
        settings.delayLinearLayout.performClick();
        assertTrue(settings.pitch.isChecked());
        // No list popup exists before the niedrig row is clicked, which shows the click itself
        // opens it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow());
        settings.niedrig.performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow());
        settings.findViewById(R.id.kinderInfo).performClick();
        assertEquals(settings.getString(R.string.radioGroupDescription), ShadowToast.getTextOfLatestToast());
    }
}
