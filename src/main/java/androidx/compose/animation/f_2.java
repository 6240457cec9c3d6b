/*
 * Attaches a size-animation element to a modifier and keeps a sentinel size packed from two
 * Integer.MIN_VALUE halves. d reports whether a size differs from that sentinel, and b fills in
 * defaulted arguments before calling a.
 */
package androidx.compose.animation;

import functions.Function2;

import h1.r_2;
import h1.s_2;

import x.N_2;
import x.Q0_2;

public abstract class f_2 {
    private static final long a = s_2.a(Integer.MIN_VALUE, Integer.MIN_VALUE);

    public static final androidx.compose.ui.d_2 a(androidx.compose.ui.d_2 modifier, N_2 spec, Function2 listener) {
        return s0.g_2.b(modifier).k(new SizeAnimationModifierElement(spec, o0.c_2.a.o(), listener));
    }

    public static final long c() {
        return a;
    }

    public static final boolean d(long size) {
        return !r_2.e(size, a);
    }

    /**
     * Bit 1 of mask replaces spec with a default built by x.j_2.j, and bit 2 clears listener, so a
     * mask of 3 replaces both.
     */
    public static androidx.compose.ui.d_2 b(androidx.compose.ui.d_2 modifier, N_2 spec, Function2 listener, int mask, Object unused) {
        if ((mask & 1) != 0) {
            spec = x.j_2.j(0.0F, 400.0F, r_2.b(Q0_2.d(r_2.b)), 1, null);
        }
        if ((mask & 2) != 0) {
            listener = null;
        }
        return a(modifier, spec, listener);
    }
}
