/*
 * Checks small runtime helpers in plain JUnit: copying an array range, building a map from pairs
 * and sizing its capacity, a lazy value that runs its initializer once across threads but again
 * after a throw, and pair equality, hashing and text with null parts.
 */
package app;

import static org.junit.Assert.*;

import app.collections.ArrayCopyKt;
import app.collections.PairMapsKt;
import app.common.Lazy;
import app.common.Pair;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.LockSupport;
import org.junit.Test;

public class RuntimePartsTest {
    @Test
    public void copiesARangeAndBuildsMaps() {
        Object[] to = new Object[4];
        // Destination offset 1 with source range 2 until 5 copies 3, 4 and 5 into slots 1 to 3, so
        // slot 0 stays null.
        ArrayCopyKt.copyInto(new Object[] {1, 2, 3, 4, 5}, to, 1, 2, 5);
        assertArrayEquals(new Object[] {null, 3, 4, 5}, to);
        assertTrue(PairMapsKt.toMap(new ArrayList()).isEmpty());
        assertEquals(Collections.singletonMap("a", 1), PairMapsKt.toMap(new ArrayList(List.of(new Pair("a", 1)))));
        // Insertion order, and a repeated key keeps its last value.
        assertEquals("{b=3, a=2}", PairMapsKt.toMap(new ArrayList(
                List.of(new Pair("b", 1), new Pair("a", 2), new Pair("b", 3)))).toString());
    }

    @Test
    public void initialCapacityAtItsBounds() {
        // The expected values fit count / 0.75 + 1 truncated (2 gives 3, 3 gives 5, 12 gives 17);
        // a negative count comes back unchanged, and from 2^30 the result caps at
        // Integer.MAX_VALUE.
        assertEquals(-1, PairMapsKt.initialCapacity(-1));
        assertEquals(3, PairMapsKt.initialCapacity(2));
        assertEquals(5, PairMapsKt.initialCapacity(3));
        assertEquals(17, PairMapsKt.initialCapacity(12));
        assertTrue(PairMapsKt.initialCapacity((1 << 30) - 1) < Integer.MAX_VALUE);
        assertEquals(Integer.MAX_VALUE, PairMapsKt.initialCapacity(1 << 30));
    }

    @Test
    public void lazyRunsItsInitializerOnceAndRetriesAfterAThrow() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        Lazy lazy = new Lazy(() -> {
            LockSupport.parkNanos(100_000_000L); // lets the other thread arrive meanwhile
            return "v" + runs.incrementAndGet();
        });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        ExecutorService pool = Executors.newFixedThreadPool(2);
        // Both threads call getValue at once and both must see v1, so the second caller waits for
        // the first run rather than starting its own.
        for (Future<Object> f : pool.invokeAll(List.<Callable<Object>>of(lazy::getValue, lazy::getValue))) {
            assertEquals("v1", f.get());
        }
        pool.shutdown();
        assertEquals("v1", lazy.toString());

        AtomicInteger calls = new AtomicInteger();
        Lazy flaky = new Lazy(() -> {
            if (calls.incrementAndGet() == 1) {
                throw new IllegalStateException();
            }
            return calls.get();
        });
        // The first run throws and nothing is stored, so the next getValue runs the initializer
        // again and gets 2.
        assertThrows(IllegalStateException.class, flaky::getValue);
        assertEquals(2, flaky.getValue());
    }

    @Test
    public void pairsWithNulls() {
        assertEquals(new Pair(null, "b"), new Pair(null, "b"));
        assertNotEquals(new Pair(null, "b"), new Pair("a", "b"));
        assertNotEquals(new Pair("a", null), new Pair("a", "b"));
        assertNotEquals(new Pair("a", "b"), null);
        // The expected hash is exactly that of "b", so a null first part adds nothing.
        assertEquals("b".hashCode(), new Pair(null, "b").hashCode());
        assertEquals("(a, null)", new Pair("a", null).toString());
    }
}
