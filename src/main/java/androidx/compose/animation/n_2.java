/*
 * Adapts a two-argument function into a w.v_2: a boxes both packed sizes with r_2.b and casts the
 * function's result to N_2, and d returns the flag fixed at construction.
 */
package androidx.compose.animation;

import functions.Function2;

import h1.r_2;

import w.v_2;

import x.N_2;

final class n_2 implements v_2 {
    private final boolean a;
    private final Function2 b;

    public n_2(boolean flag, Function2 specFactory) {
        this.a = flag;
        this.b = specFactory;
    }

    @Override // w.v_2
    public N_2 a(long from, long to) {
        return (N_2) this.b.invoke(r_2.b(from), r_2.b(to));
    }

    @Override // w.v_2
    public boolean d() {
        return this.a;
    }
}
