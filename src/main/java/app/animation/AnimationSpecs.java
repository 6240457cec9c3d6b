package app.animation;

import androidx.compose.animation.g_2;
import androidx.compose.animation.i_2;
import androidx.compose.animation.k_2;

import x.j_2;

public final class AnimationSpecs {
    public static final AnimationSpecs INSTANCE = new AnimationSpecs();
    /**
     * Built once and shared. enterSpec and exitSpec build a new object on every call.
     */
    private static final i_2 fadeIn = g_2.o(j_2.l(500, 0, null, 6, null), 0.0f, 2, null);
    private static final k_2 fadeOut = g_2.q(j_2.l(500, 0, null, 6, null), 0.0f, 2, null);

    private AnimationSpecs() {
    }

    public final i_2 getFadeIn() {
        return fadeIn;
    }

    public final k_2 getFadeOut() {
        return fadeOut;
    }

    public final i_2 enterSpec() {
        return g_2.C(j_2.l(500, 0, null, 6, null), offset -> (Integer) offset);
    }

    public final k_2 exitSpec() {
        // Uses 800 instead of 500 and doubles the offset, so an offset of 40 becomes 80.
        return g_2.G(j_2.l(800, 0, null, 6, null), offset -> (Integer) offset * 2);
    }
}
