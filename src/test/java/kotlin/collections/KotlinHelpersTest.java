/*
 * Calls Kotlin standard-library helpers straight from Java and pins their results. Some calls use
 * the $default variants, which take a bitmask that marks the defaulted arguments, followed by a
 * trailing null. Nothing here touches the app; the tests only check what the library returns for
 * small inputs.
 */
package kotlin.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

public class KotlinHelpersTest {

    @Test
    public void lazyPairAndVersion() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        // The initializer runs on the first getValue only, and its result is reused, so runs stays
        // at 1.
        Lazy lazy = LazyKt.lazy(() -> "value" + runs.incrementAndGet());
        assertEquals(0, runs.get());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals("(a, 1)", TuplesKt.to("a", 1).toString());
        // Reads the library's current version through reflection; setAccessible keeps access
        // checks from stopping the invoke.
        java.lang.reflect.Method version = Class.forName("kotlin.KotlinVersionCurrentValue").getMethod("get");
        version.setAccessible(true);
        assertEquals("1.8.22", version.invoke(null).toString());
    }

    @Test
    public void arrayListSetAndMapHelpers() throws Exception {
        Object[] target = {0, 0, 0, 0};
        // Mask 8 leaves only the end index at its default, the source size 3, so source items 1
        // and 2 land at offset 1. Mask 14 defaults the offset, start and end, so 5, 5 and 0 are
        // ignored and all three items land at index 0.
        assertArrayEquals(new Object[] {0, 2, 3, 0}, ArraysKt.copyInto$default(new Object[] {1, 2, 3}, target, 1, 1, 0, 8, null));
        assertArrayEquals(new Object[] {1, 2, 3, null}, ArraysKt.copyInto$default(new Object[] {1, 2, 3}, new Object[4], 5, 5, 0, 14, null));
        assertEquals(List.of("a", "b"), ArraysKt.asList(new Object[] {"a", "b"}));
        assertEquals('x', ArraysKt.single(new char[] {'x'}));
        // single throws IllegalArgumentException for more than one element, while singleOrNull
        // answers null.
        assertThrows(IllegalArgumentException.class, () -> ArraysKt.single(new char[] {'x', 'y'}));
        assertEquals("a", ArraysKt.singleOrNull(new Object[] {"a"}));
        assertNull(ArraysKt.singleOrNull(new Object[] {"a", "b"}));
        assertEquals(List.of("a", "b"), ArraysKt.filterNotNull(new Object[] {"a", null, "b"}));

        assertEquals(List.of("a"), CollectionsKt.listOf("a"));
        assertTrue(CollectionsKt.emptyList().isEmpty());
        assertEquals(List.of(1, 2), CollectionsKt.listOf(1, 2));
        // An empty list is swapped for the shared empty-list instance.
        assertSame(CollectionsKt.emptyList(), CollectionsKt.optimizeReadOnlyList(new java.util.ArrayList()));
        assertThrows(ArithmeticException.class, CollectionsKt::throwIndexOverflow);
        assertEquals(2, CollectionsKt.collectionSizeOrDefault(List.of(1, 2), 10));
        // A lambda Iterable is not a Collection, so its size is unknown and the default 10 comes
        // back.
        assertEquals(10, CollectionsKt.collectionSizeOrDefault(new ArrayDeque<>(List.of(1))::iterator, 10));
        assertTrue(CollectionsKt.contains(Arrays.asList(1, null)::iterator, null));
        assertFalse(CollectionsKt.contains(List.of(1), 2));
        // Mask 63 defaults all six options, giving ", " between items with no prefix, postfix or
        // limit. Mask 16 defaults only the truncation text, so limit 2 keeps A and B and appends
        // "...".
        assertEquals("a, b, c", CollectionsKt.joinToString$default(List.of("a", "b", "c"), null, null, null, 0, null, null, 63, null));
        assertEquals("<A|B|...>", CollectionsKt.joinToString$default(List.of("a", "b", "c"), "|", "<", ">", 2, null, s -> ((String) s).toUpperCase(), 16, null));
        assertEquals(List.of(1, 2, 3), CollectionsKt.plus(List.of(1), List.of(2, 3)));

        assertSame(SetsKt.emptySet(), SetsKt.emptySet());
        assertTrue(SetsKt.emptySet().isEmpty());
        // 3 / 0.75 + 1 gives a capacity of 5.
        assertEquals(5, MapsKt.mapCapacity(3));
        assertEquals(Map.of("a", 1, "b", 2), MapsKt.toMap(List.of(TuplesKt.to("a", 1), TuplesKt.to("b", 2))));
        // For duplicate keys, the later pair wins.
        assertEquals(Map.of("a", 2), MapsKt.toMap(List.of(TuplesKt.to("a", 1), TuplesKt.to("a", 2))));
        assertTrue(MapsKt.optimizeReadOnlyMap(new java.util.HashMap()).isEmpty());
        // An empty map is replaced by the shared empty-map instance.
        assertSame(MapsKt.emptyMap(), MapsKt.optimizeReadOnlyMap(new java.util.HashMap()));
    }
}
