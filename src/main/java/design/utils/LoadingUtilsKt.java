/*
 * Returns the state produced by X_2.a, run from 0f to targetValue with a spec built from
 * durationMillis and j0_2.Restart. All of this happens inside a composer group opened by X and
 * closed by R, with optional tracing.
 */
package design.utils;

import c0.A1_2;
import c0.m_2;
import c0.p_2;

import x.M_2;
import x.V_2;
import x.W_2;
import x.X_2;
import x.j0_2;
import x.j_2;

public abstract class LoadingUtilsKt {
    public static final A1_2 getLoadingOffsetState(int durationMillis, float targetValue, m_2 composer, int $changed, int $default) {
        composer.X(-1772971789);
        // Bit 0 of $default marks durationMillis as omitted; e.g. $default 1 sets it to 3000.
        if (($default & 1) != 0) {
            durationMillis = 3000;
        }
        if (p_2.J()) {
            p_2.S(-1772971789, $changed, -1, "com.example.shared.design.compose.atoms.utils.getLoadingOffsetState (LoadingUtils.kt:24)");
        }
        A1_2 offsetState = X_2.a(X_2.c(null, composer, 0, 1), 0.0f, targetValue,
                j_2.e(j_2.l(durationMillis, 0, M_2.e(), 2, null), j0_2.Restart, 0L, 4, null), null, composer,
                W_2.f | 48 | (($changed << 3) & 896) | (V_2.d << 9), 8);
        if (p_2.J()) {
            p_2.R();
        }
        composer.R();
        return offsetState;
    }
}
