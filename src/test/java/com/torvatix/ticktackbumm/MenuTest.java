/*
 * Tests the main menu under Robolectric through the default shared preferences: the theme chosen
 * from the stored "theme" value against the system night mode, the open counters, which screen
 * each button starts and with which request code, and when the menu restarts itself.
 */
package com.torvatix.ticktackbumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.TypedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import utils.ThemeUtils;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the resource id the activity's theme gives windowBackground, which tells which theme
     * was applied.
     */
    static int background(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
        return value.resourceId;
    }

    @Test
    public void opensInTheStoredThemeAndRecordsTheVersion() {
        // Stored theme 1 opens at night; lastOpen is expected to move from 20 to 24 while
        // firstOpen keeps 20.
        prefs().edit().putInt("theme", 1).putInt("firstOpen", 20).putInt("lastOpen", 20).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menu.nachtmodus);
        assertEquals(R.color.nightBackground, background(menu));
        assertEquals(20, prefs().getInt("firstOpen", -1));
        assertEquals(24, prefs().getInt("lastOpen", -1));
    }

    @Test
    public void storedDayOrNightWinsOverTheSystemAndAutomaticFollowsIt() {
        // Under a night system, stored 0 still means day and 2 follows the system to night.
        RuntimeEnvironment.setQualifiers("+night");
        prefs().edit().putInt("theme", 0).commit();
        assertFalse(ThemeUtils.isNightMode(RuntimeEnvironment.getApplication()));
        prefs().edit().putInt("theme", 2).commit();
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(menu.nachtmodus);
        // Under a day system, stored 1 still means night, and with the key removed the result is
        // day.
        RuntimeEnvironment.setQualifiers("+notnight");
        prefs().edit().putInt("theme", 1).commit();
        assertTrue(ThemeUtils.isNightMode(RuntimeEnvironment.getApplication()));
        prefs().edit().remove("theme").commit();
        assertFalse(ThemeUtils.isNightMode(RuntimeEnvironment.getApplication()));
        // No firstOpen was stored in this test, so the launch is expected to have written 24.
        assertEquals(24, prefs().getInt("firstOpen", -1));
    }

    @Test
    public void buttonsStartARoundAndOpenTheSettingsAndTheRules() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        // Play is expected to start SpielLaeuft for result with request code 1 and leave lastCode
        // at 2.
        menu.spielen.performClick();
        ShadowActivity.IntentForResult round = shadow.getNextStartedActivityForResult();
        assertEquals(SpielLaeuft.class.getName(), round.intent.getComponent().getClassName());
        assertEquals(1, round.requestCode);
        assertEquals(2, menu.lastCode);
        menu.einstellungen.performClick();
        ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
        assertEquals(Einstellungen.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(0, settings.requestCode);
        // Rules opens without a result, so it shows up as a plain started activity.
        menu.regeln.performClick();
        assertEquals(Regeln.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartsWhenTheSettingsChangedTheThemeOrTheNightModeChanged() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(menu);
        menu.einstellungen.performClick();
        Intent settings = shadow.getNextStartedActivity();
        // Result 0 from settings keeps the menu open; result 1 finishes it and starts a fresh
        // MainActivity.
        shadow.receiveResult(settings, 0, null);
        assertFalse(menu.isFinishing());
        shadow.receiveResult(settings, 1, null);
        assertTrue(menu.isFinishing());
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Stopping and starting again with the theme unchanged must not finish the menu.
        controller.pause().stop().start();
        assertFalse(controller.get().isFinishing());
        // Storing the opposite of the current theme before restart is expected to finish it.
        prefs().edit().putInt("theme", controller.get().nachtmodus ? 0 : 1).commit();
        controller.restart();
        assertTrue(controller.get().isFinishing());
    }
}
