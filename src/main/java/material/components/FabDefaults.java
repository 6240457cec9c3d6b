/*
 * Supplies a factory that fills default elevations and returns a FabElevation kept in the
 * composer, rebuilt only when an argument changed.
 */
package material.components;

import c0.m_2;

public final class FabDefaults {
    public static final FabDefaults INSTANCE = new FabDefaults();

    private FabDefaults() {
    }

    public final ElevationProvider elevation(float defaultElevation, float pressedElevation, float hoveredElevation, float focusedElevation, m_2 $composer, int $changed, int $default) {
        // Each set bit of $default replaces one argument via h_2.p: bit 1 gives default 6, bit 2
        // pressed 12, bit 4 hovered 8, bit 8 focused 8.
        int dp;
        if (($default & 1) != 0) {
            dp = 6;
            defaultElevation = h1.h_2.p(dp);
        }

        if (($default & 2) != 0) {
            dp = 12;
            pressedElevation = h1.h_2.p(dp);
        }

        if (($default & 4) != 0) {
            dp = 8;
            hoveredElevation = h1.h_2.p(dp);
        }

        if (($default & 8) != 0) {
            dp = 8;
            focusedElevation = h1.h_2.p(dp);
        }

        // S here and R at the end run under the same J() check, so they stay paired.
        if (c0.p_2.J()) {
            c0.p_2.S(380403812, $changed, -1, "androidx.compose.material.FloatingActionButtonDefaults.elevation (FloatingActionButton.kt:248)");
        }

        boolean invalid = false;
        // Each argument has a three-bit slot in $changed, here bits 1 to 3. Slot 0 gives 0^6=6,
        // above 4, so c() compares the value; slot 4 skips c() and the second test marks it
        // changed; slot 2 fires neither, so the argument counts as unchanged.
        boolean changed = ($changed & 14 ^ 6) > 4 && $composer.c(defaultElevation) || ($changed & 6) == 4;
        invalid |= changed;
        changed = ($changed & 112 ^ 48) > 32 && $composer.c(pressedElevation) || ($changed & 48) == 32;
        invalid |= changed;
        changed = ($changed & 896 ^ 384) > 256 && $composer.c(hoveredElevation) || ($changed & 384) == 256;
        invalid |= changed;
        changed = ($changed & 7168 ^ 3072) > 2048 && $composer.c(focusedElevation) || ($changed & 3072) == 2048;
        invalid |= changed;
        Object cached = $composer.E();
        // A new FabElevation is built and stored with u() when any argument changed or E()
        // returned m_2.a.a(); otherwise the stored one is reused.
        if (invalid || cached == m_2.a.a()) {
            cached = new FabElevation(defaultElevation, pressedElevation, hoveredElevation, focusedElevation, null);
            $composer.u(cached);
        }

        FabElevation elevation = (FabElevation) cached;
        if (c0.p_2.J()) {
            c0.p_2.R();
        }

        return elevation;
    }
}
