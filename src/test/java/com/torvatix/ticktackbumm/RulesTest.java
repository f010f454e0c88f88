/*
 * Checks that the rules screen Regeln picks its page from the default locale and the stored theme,
 * and that its two buttons behave differently. German with theme 1 loads de.html with d=0, and
 * French with theme 0 loads en.html with d=1. The WebView stays invisible until its client reports
 * the page finished.
 */
package com.torvatix.ticktackbumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void showsThePageForTheLanguageAndItsButtonsCloseOrStartARound() {
        // The locale is set before the activity is built because the page URL is chosen during
        // setup.
        Locale.setDefault(Locale.GERMAN);
        MenuTest.prefs().edit().putInt("theme", 1).commit();
        Regeln rules = Robolectric.buildActivity(Regeln.class).setup().get();
        assertEquals("file:///android_asset/de.html?d=0", shadowOf(rules.wv).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, rules.wv.getVisibility());
        // Robolectric loads no real page, so the test fires the client's onPageFinished itself to
        // reveal the view.
        shadowOf(rules.wv).getWebViewClient().onPageFinished(rules.wv, "file:///android_asset/de.html?d=0");
        assertEquals(View.VISIBLE, rules.wv.getVisibility());
        rules.findViewById(R.id.regelZurueckTop).performClick();
        assertTrue(rules.isFinishing());

        // French has no page of its own here; the asserted URL is the English one.
        Locale.setDefault(Locale.FRENCH);
        MenuTest.prefs().edit().putInt("theme", 0).commit();
        Regeln english = Robolectric.buildActivity(Regeln.class).setup().get();
        assertEquals("file:///android_asset/en.html?d=1", shadowOf(english.wv).getLastLoadedUrl());
        // Unlike the top button, zurueck also starts a SpielLaeuft round before finishing.
        english.zurueck.performClick();
        assertEquals(SpielLaeuft.class.getName(), shadowOf(english).getNextStartedActivity().getComponent().getClassName());
        assertTrue(english.isFinishing());
        // Restores the default locale so later tests in the same JVM do not inherit French.
        Locale.setDefault(Locale.US);
    }
}
