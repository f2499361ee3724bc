package c0;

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

import b0.i_2;
import b0.q_2;

public class KotlinHelpersTest {

    @Test
    public void lazyPairAndVersion() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        b0.h_2 lazy = i_2.a(() -> "value" + runs.incrementAndGet());
        assertEquals(0, runs.get());
        assertEquals("value1", lazy.getValue());
        assertEquals("value1", lazy.getValue());
        assertEquals("(a, 1)", q_2.a("a", 1).toString());
        java.lang.reflect.Method version = Class.forName("b0.g_2").getMethod("a");
        version.setAccessible(true);
        assertEquals("1.8.22", version.invoke(null).toString());
    }

    @Test
    public void arrayListSetAndMapHelpers() throws Exception {
        Object[] target = {0, 0, 0, 0};
        assertArrayEquals(new Object[] {0, 2, 3, 0}, b_2.c(new Object[] {1, 2, 3}, target, 1, 1, 0, 8, null));
        assertArrayEquals(new Object[] {1, 2, 3, null}, b_2.c(new Object[] {1, 2, 3}, new Object[4], 5, 5, 0, 14, null));
        assertEquals(List.of("a", "b"), b_2.e(new Object[] {"a", "b"}));
        assertEquals('x', b_2.h(new char[] {'x'}));
        assertThrows(IllegalArgumentException.class, () -> b_2.h(new char[] {'x', 'y'}));
        assertEquals("a", b_2.i(new Object[] {"a"}));
        assertNull(b_2.i(new Object[] {"a", "b"}));
        assertEquals(List.of("a", "b"), b_2.j(new Object[] {"a", null, "b"}));

        assertEquals(List.of("a"), h_2.b("a"));
        assertTrue(h_2.d().isEmpty());
        assertEquals(List.of(1, 2), h_2.e(1, 2));
        assertSame(h_2.d(), h_2.f(new java.util.ArrayList()));
        assertThrows(ArithmeticException.class, h_2::g);
        assertEquals(2, h_2.h(List.of(1, 2), 10));
        assertEquals(10, h_2.h(new ArrayDeque<>(List.of(1))::iterator, 10));
        assertTrue(h_2.i(Arrays.asList(1, null)::iterator, null));
        assertFalse(h_2.i(List.of(1), 2));
        assertEquals("a, b, c", h_2.m(List.of("a", "b", "c"), null, null, null, 0, null, null, 63, null));
        assertEquals("<A|B|...>", h_2.m(List.of("a", "b", "c"), "|", "<", ">", 2, null, s -> ((String) s).toUpperCase(), 16, null));
        assertEquals(List.of(1, 2, 3), h_2.n(List.of(1), List.of(2, 3)));

        assertSame(D_2.a(), D_2.a());
        assertTrue(D_2.a().isEmpty());
        assertEquals(5, x_2.a(3));
        assertEquals(Map.of("a", 1, "b", 2), x_2.g(List.of(q_2.a("a", 1), q_2.a("b", 2))));
        assertEquals(Map.of("a", 2), x_2.g(List.of(q_2.a("a", 1), q_2.a("a", 2))));
        assertTrue(x_2.i(new java.util.HashMap()).isEmpty());
        assertSame(x_2.d(), x_2.i(new java.util.HashMap()));
    }
}
