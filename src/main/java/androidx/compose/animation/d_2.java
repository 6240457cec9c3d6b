package androidx.compose.animation;

import w.v_2;

import x.w0_2;

public interface d_2 extends w0_2.b_2 {
    /**
     * Derives a w.i_2 from target using the given size spec.
     */
    w.i_2 c(w.i_2 target, v_2 sizeSpec);
}
