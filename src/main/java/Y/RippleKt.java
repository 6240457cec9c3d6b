/*
 * Chooses fade-in and fade-out specs for a ripple by the concrete D.j_2 interaction type, and
 * remembers a ripple object in composition. rememberRipple fills defaults from a bitmask, then
 * rebuilds its e_2 only when bounded or radius changed or nothing is stored yet.
 */
package Y;

import c0.A1_2;
import c0.Composer;
import c0.ComposerKt;
import c0.SnapshotStateKt;

import v0.p0_2;
import v0.s0_2;

import x.M_2;
import x.z0_2;

import y.C_2;

public abstract class RippleKt {
    private static final z0_2 DefaultRippleAnimation = new z0_2(15, 0, M_2.e(), 2, null);

    private static final x.i_2 getFadeInSpec(D.j_2 interaction) {
        // D.e_2 and D.b_2 get a fresh spec built with 45; D.h_2 and any other type share the one
        // built with 15.
        return interaction instanceof D.h_2 ? DefaultRippleAnimation : interaction instanceof D.e_2 ? new z0_2(45, 0, M_2.e(), 2, null) : interaction instanceof D.b_2 ? new z0_2(45, 0, M_2.e(), 2, null) : DefaultRippleAnimation;
    }

    private static final x.i_2 getFadeOutSpec(D.j_2 interaction) {
        if (interaction instanceof D.h_2) {
            return DefaultRippleAnimation;
        }
        if (interaction instanceof D.e_2) {
            return DefaultRippleAnimation;
        }
        // On fade-out only D.b_2 differs, with a spec built with 150.
        return interaction instanceof D.b_2 ? new z0_2(150, 0, M_2.e(), 2, null) : DefaultRippleAnimation;
    }

    public static final x.i_2 getRippleAlpha(D.j_2 interaction) {
        return getFadeInSpec(interaction);
    }

    public static final x.i_2 getRippleFadeOut(D.j_2 interaction) {
        return getFadeOutSpec(interaction);
    }

    public static final C_2 rememberRipple(boolean bounded, float radius, long color, Composer composer, int i, int i2) {
        // Bits of i2 mark arguments the caller left out: 1 bounded, 2 radius, 4 color; e.g. i2 = 5
        // keeps only the given radius.
        if ((i2 & 1) != 0) {
            bounded = true;
        }
        if ((i2 & 2) != 0) {
            radius = h1.Dp.b.c();
        }
        if ((i2 & 4) != 0) {
            color = p0_2.b.e();
        }
        if (ComposerKt.J()) {
            ComposerKt.S(1635163520, i, -1, "androidx.compose.material.ripple.rememberRipple (Ripple.kt:146)");
        }
        A1_2 n2 = SnapshotStateKt.n(p0_2.g(color), composer, (i >> 6) & 14);
        // Whether bounded or radius changed since the last composition
        boolean b2 = ((i & 14) ^ 6) > 4 ? composer.b(bounded) || (i & 6) == 4 : (i & 6) == 4;
        // Same test for radius on the next three flag bits of i.
        boolean c2 = !((((i & 112) ^ 48) <= 32 || !composer.c(radius)) && (i & 48) != 32);
        Object E = composer.E();
        // Color is not part of this check; it reaches the ripple only through n2.
        if (b2 || c2 || E == Composer.a.a()) {
            E = new e_2(bounded, radius, n2, null);
            composer.u(E);
        }
        e_2 ripple = (e_2) E;
        if (ComposerKt.J()) {
            ComposerKt.R();
        }
        return ripple;
    }

    public static final N0.j_2 rippleIndication(D.k_2 interactionSource, boolean bounded, float radius, s0_2 color, Si.a_2 onInvalidate) {
        return t_2.d(interactionSource, bounded, radius, color, onInvalidate);
    }
}
