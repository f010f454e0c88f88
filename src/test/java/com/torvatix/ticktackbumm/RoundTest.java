/*
 * Tests a running round of SpielLaeuft under Robolectric: each round's min, max, delay and pitch
 * go into the default preferences before the activity is built, and the tests then drive the main
 * looper and the shadowed sound pools to check round length, tick sounds, the final boom and
 * vibration, volume handling, leaving the round and theme changes.
 */
package com.torvatix.ticktackbumm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import app.ui.AppState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Holds every controller that round builds, so destroyRounds can reach the rounds a test
     * leaves alive.
     */
    static final List<ActivityController<SpielLaeuft>> rounds = new ArrayList<>();

    static ActivityController<SpielLaeuft> round(int min, int max, int delay, boolean pitch) {
        // min and max are in seconds: 3 and 4 give a length from 3000 up to 3999 ms.
        MenuTest.prefs().edit().putInt("min", min).putInt("max", max).putInt("delay", delay)
                .putBoolean("pitch", pitch).commit();
        rounds.add(Robolectric.buildActivity(SpielLaeuft.class).setup());
        return rounds.get(rounds.size() - 1);
    }

    /** Stops the tick timers of every round a test left running. */
    @After
    public void destroyRounds() {
        for (ActivityController<SpielLaeuft> round : rounds) {
            // Rounds a test already destroyed are skipped here, so no controller is destroyed
            // twice.
            if (!round.get().isDestroyed()) {
                round.destroy();
            }
        }
        rounds.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int drawableId(ImageView view) {
        // The resource id the view's drawable was built from, compared against R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void endsWithTheBombTheBoomAndAVibration() {
        SpielLaeuft game = round(1, 1, 217, false).get();
        // Marking the id loaded into boom before time moves lets the pool play it when the 1
        // second round ends.
        shadowOf(game.boom).notifyResourceLoaded(2131755008, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At the end the bomb image, the played boom, a swapped pause view, a 1000 ms vibration
        // and state 3 are all expected.
        assertEquals(R.drawable.bombe, drawableId(game.findViewById(R.id.zeitbombe)));
        assertTrue(shadowOf(game.boom).wasResourcePlayed(2131755008));
        assertEquals(View.GONE, game.pauseIcon.getVisibility());
        assertEquals(View.VISIBLE, game.pause.getVisibility());
        assertEquals(1000L, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(3, AppState.state);
    }

    @Test
    public void boomNotYetLoadedPlaysOnceAsSoonAsItLoads() throws Exception {
        // A zero-second round ends before boom has loaded, so nothing plays until the load notice
        // arrives.
        SpielLaeuft game = round(0, 0, 217, false).get();
        idle();
        assertFalse(shadowOf(game.boom).wasResourcePlayed(2131755008));
        shadowOf(game.boom).notifyResourceLoaded(2131755008, true);
        // Real sleeps between idles give late posted work time to arrive; the count of 1 also
        // shows the sound is not played twice.
        Thread.sleep(100);
        idle();
        Thread.sleep(50);
        idle();
        assertEquals(1, shadowOf(game.boom).getResourcePlaybacks(2131755008).size());
    }

    @Test
    public void roundLengthLiesBetweenMinAndMax() {
        int bumm = round(3, 4, 217, false).get().bumm;
        assertTrue(bumm >= 3000 && bumm < 4000);
        // Equal min and max leave no range, so 5 and 5 give exactly 5000.
        assertEquals(5000, round(5, 5, 217, false).get().bumm);
    }

    @Test
    public void defaultDelayLoopsOneTickAndOtherDelaysAlternateTheShortPair() throws Exception {
        // Delay 217 is expected to loop one tick (loop -1) in tickSound and leave tickSound2 null.
        SpielLaeuft looping = round(60, 60, 217, false).get();
        shadowOf(looping.tickSound).notifyResourceLoaded(2131755009, true);
        assertEquals(-1, shadowOf(looping.tickSound).getResourcePlaybacks(2131755009).get(0).loop);
        assertNull(looping.tickSound2);

        // Delay 434 with pitch on is expected to play at rate 0.5, which equals 217 / 434.
        SpielLaeuft pitched = round(60, 60, 434, true).get();
        shadowOf(pitched.tickSound).notifyResourceLoaded(2131755009, true);
        assertEquals(0.5f, shadowOf(pitched.tickSound).getResourcePlaybacks(2131755009).get(0).rate, 0.001f);

        // Delay 40 uses both pools, which are expected to take turns: once both sounds have loaded
        // their play counts differ by at most one.
        SpielLaeuft game = round(60, 60, 40, false).get();
        ShadowSoundPool first = shadowOf(game.tickSound);
        ShadowSoundPool second = shadowOf(game.tickSound2);
        Thread.sleep(100);
        idle();
        assertFalse(first.wasResourcePlayed(2131755011));
        first.notifyResourceLoaded(2131755011, true);
        second.notifyResourceLoaded(2131755010, true);
        first.clearPlayed();
        Thread.sleep(200);
        idle();
        int firsts = first.getResourcePlaybacks(2131755011).size();
        int seconds = second.getResourcePlaybacks(2131755010).size();
        assertTrue(seconds > 0 && Math.abs(firsts - seconds) <= 1);
    }

    @Test
    public void quietVolumeIsRaisedAndRestoredOrWarnedAbout() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Volume 3 with svol on is expected to rise to 12 for the round and return to 3 when it is
        // destroyed, with no toast.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        MenuTest.prefs().edit().putBoolean("svol", true).commit();
        ActivityController<SpielLaeuft> raised = round(60, 60, 217, false);
        assertEquals(12, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        raised.pause().stop().destroy();
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(0, ShadowToast.shownToastCount());

        // With svol off the volume stays 3 and a warning toast is shown instead.
        MenuTest.prefs().edit().putBoolean("svol", false).commit();
        round(60, 60, 217, false);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(RuntimeEnvironment.getApplication().getString(2131820622), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyAndTheButtonLeaveTheRoundAndReleaseItsSounds() {
        ActivityController<SpielLaeuft> controller = round(60, 60, 217, false);
        SpielLaeuft game = controller.get();
        // A running round sets state 2; leaving and destroying it sets 1 and nulls both sound
        // pools.
        assertEquals(2, AppState.state);
        game.onBackPressed();
        assertTrue(game.isFinishing());
        assertEquals(0, shadowOf(game).getPendingTransitionEnterAnimationResourceId());
        controller.pause().stop().destroy();
        assertNull(game.tickSound);
        assertNull(game.boom);
        assertEquals(1, AppState.state);

        SpielLaeuft other = round(60, 60, 300, false).get();
        // Leaving by the pause button also finishes the round and sets exitBySelf.
        other.pause.performClick();
        assertTrue(other.isFinishing() && other.exitBySelf);
    }

    @Test
    public void automaticThemeFollowsANightModeChange() {
        // Theme 2 follows the system; the day icon starts as pause_light, but a return to day
        // after night gives pause_day.
        MenuTest.prefs().edit().putInt("theme", 2).commit();
        ActivityController<SpielLaeuft> controller = round(60, 60, 217, false);
        SpielLaeuft game = controller.get();
        assertEquals(R.drawable.pause_light, drawableId(game.pauseIcon));
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // Getting the same instance back means the change is handled in place, without recreating
        // the activity.
        assertEquals(game, controller.get());
        View root = game.findViewById(R.id.rootUp);
        assertEquals(game.getColor(R.color.nightBackground), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(R.drawable.pause_night, drawableId(game.pauseIcon));
        RuntimeEnvironment.setQualifiers("+notnight");
        controller.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        assertEquals(game.getColor(R.color.dayBackground), ((ColorDrawable) root.getBackground()).getColor());
        assertEquals(R.drawable.pause_day, drawableId(game.pauseIcon));
    }
}
