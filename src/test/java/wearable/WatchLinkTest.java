/*
 * Drives the app's watch link end to end through the shared WearableService.HOST: node fetch at
 * start, capability changes, "/state" pushes on screen changes, answers to "/get_state", "/click"
 * handling, and a failed send to an unknown node. HOST is a static singleton shared by all tests,
 * so each test begins by forgetting its watches. AppState.inited and AppState.nodes are global
 * too, which is why start() resets them before launching.
 */
package wearable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.ui.AppState;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.wearable.WearableService;
import com.torvatix.ticktackbumm.MainActivity;
import com.torvatix.ticktackbumm.SpielLaeuft;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import tasks.TaskAwaiter;

/** The watch link through the app's own classes and the stand-in Wearable service. */
@RunWith(RobolectricTestRunner.class)
public class WatchLinkTest {
    static final WearableService HOST = WearableService.HOST;
    /**
     * The capability the app queries and watches; only nodes that advertise it count.
     */
    static final String CAP = "invoke_get_state";

    /** Background threads (node fetch, pushes) run for real: poll for up to 5 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times at 10 ms each, stopping early once the condition holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        // Checks once more after the loop so a timeout fails the test.
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as the launcher does, as if for the first time, and waits for its node fetch. */
    static MainActivity start() throws InterruptedException {
        // Pending main-looper work runs before AppState is reset, so leftover tasks cannot touch
        // the fresh state.
        idle();
        AppState.inited = false;
        final ArrayList before = new ArrayList();
        // A new list is installed and later compared by identity, so the wait ends only when the
        // fetch assigns its own list, even an empty one.
        AppState.nodes = before;
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> AppState.nodes != before);
        return menu;
    }

    static void awaitReceived(String expected) throws InterruptedException {
        // Both watches must hold exactly the same messages in order, compared as List.toString
        // text such as "[/state [1]]".
        await(() -> HOST.received("w1").toString().equals(expected) && HOST.received("w2").toString().equals(expected));
    }

    @Before
    public void resetWatches() {
        HOST.reset();
    }

    @Test
    public void fetchesReachableNodesAtStartAndFollowsCapabilityChanges() throws Exception {
        HOST.connect("w1", CAP);
        HOST.connect("w2", CAP);
        HOST.connect("w3", CAP);
        // w3 is known but unreachable and w4 lacks the capability, so only w1 and w2 should be
        // fetched.
        HOST.drop("w3");
        HOST.connect("w4", "other");
        start();
        assertEquals(Set.of("w1", "w2"), new HashSet<>(AppState.nodes));
        // Dropping w1 sends a capability change; after the looper runs, the app's node list holds
        // only w2.
        HOST.drop("w1");
        idle();
        assertEquals(Set.of("w2"), new HashSet<>(AppState.nodes));
    }

    @Test
    public void pushesMenuRoundExplosionAndMenuToEveryNode() throws Exception {
        start();
        HOST.connect("w1", CAP);
        HOST.connect("w2", CAP);
        idle();
        // Watches were connected after the first start, so this second menu is what pushes state 1
        // to both.
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitReceived("[/state [1]]");
        ActivityController<SpielLaeuft> round = Robolectric.buildActivity(SpielLaeuft.class).setup();
        awaitReceived("[/state [1], /state [2]]");
        // Reports the round's sound resource as loaded, then advances the clock 60 s so the round
        // reaches its explosion and pushes state 3.
        shadowOf(round.get().boom).notifyResourceLoaded(2131755008, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        awaitReceived("[/state [1], /state [2], /state [3]]");
        // Destroying the round returns to the menu state, so 1 is pushed again.
        round.pause().stop().destroy();
        awaitReceived("[/state [1], /state [2], /state [3], /state [1]]");
    }

    @Test
    public void watchClicksStartOneRoundAndEndARoundAndGetStateAnswersTheAsker() throws Exception {
        MainActivity menu = start();
        HOST.connect("w1", CAP);
        HOST.connect("w2", CAP);
        idle();
        HOST.send("w1", "/get_state");
        idle();
        await(() -> !HOST.received("w1").isEmpty());
        assertEquals(Set.of("/state [1]"), new HashSet<>(HOST.received("w1")));
        // The answer goes only to the asking watch; w2 receives nothing.
        assertEquals("[]", HOST.received("w2").toString());

        HOST.send("w1", "/click");
        HOST.send("w1", "/click");
        idle();
        ShadowActivity shadow = shadowOf(menu);
        assertEquals(SpielLaeuft.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNull(shadow.getNextStartedActivityForResult());
        ActivityController<SpielLaeuft> round = Robolectric.buildActivity(SpielLaeuft.class).setup();
        // A click from any watch during a running round ends that round.
        HOST.send("w2", "/click");
        idle();
        assertTrue(round.get().isFinishing());
        round.pause().stop().destroy();
    }

    @Test
    public void closedScreensTakeNoMoreClicks() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SpielLaeuft> round = Robolectric.buildActivity(SpielLaeuft.class).setup();
        // Both screens are destroyed before the click, so neither may start or finish anything.
        round.pause().stop().destroy();
        menu.pause().stop().destroy();
        HOST.send("w1", "/click");
        idle();
        assertFalse(round.get().isFinishing());
        assertNull(shadowOf(menu.get()).getNextStartedActivityForResult());
    }

    @Test
    public void aMessageToAnUnknownNodeFailsItsTask() throws Exception {
        WearableClient client = new WearableClient(start(), api.ApiClientSettings.DEFAULT);
        HOST.connect("w1", CAP);
        // A send to a reachable node resolves to an Integer, the request id from the message
        // response.
        assertTrue(TaskAwaiter.await(client.sendMessage("w1", "/state", new byte[] {5})) instanceof Integer);
        assertEquals("[/state [5]]", HOST.received("w1").toString());
        try {
            TaskAwaiter.await(client.sendMessage("nowhere", "/state", new byte[] {5}));
            // Reaching this line means the send succeeded, which counts as a failure.
            throw new AssertionError("sent");
        } catch (ExecutionException e) {
            // 4000 is the status WearableService returns when the target node is not connected.
            assertEquals(4000, ((ApiException) e.getCause()).getStatusCode());
        }
    }
}
