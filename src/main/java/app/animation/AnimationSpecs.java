/*
 * Shared Compose transitions. The fade in and fade out are built once as static fields and read
 * through getters. The two slide transitions are built fresh on each call. Every tween uses
 * fast-out-slow-in easing and no delay.
 */
package app.animation;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;

public final class AnimationSpecs {
    public static final AnimationSpecs INSTANCE = new AnimationSpecs();
    /**
     * Both fades last 500 ms and run between alpha 0 and full opacity.
     */
    private static final EnterTransition fadeIn = EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
    private static final ExitTransition fadeOut = EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);

    private AnimationSpecs() {
    }

    public final EnterTransition getFadeIn() {
        return fadeIn;
    }

    public final ExitTransition getFadeOut() {
        return fadeOut;
    }

    public static EnterTransition enterSpec() {
        // The lambda returns the full width unchanged, so content enters from one width to the
        // right. For example, a 400 px wide item starts at x = 400.
        return EnterExitTransitionKt.slideInHorizontally(AnimationSpecKt.tween(500, 0, EasingKt.getFastOutSlowInEasing()), offset -> (Integer) offset);
    }

    public static ExitTransition exitSpec() {
        // Over 800 ms the content moves to twice its width, so a 400 px item ends at x = 800.
        return EnterExitTransitionKt.slideOutHorizontally(AnimationSpecKt.tween(800, 0, EasingKt.getFastOutSlowInEasing()), offset -> (Integer) offset * 2);
    }
}
