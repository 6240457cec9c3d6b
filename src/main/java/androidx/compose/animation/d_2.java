package androidx.compose.animation;

import androidx.compose.animation.core.Transition;

public interface d_2 extends Transition.Segment {
    /**
     * Derives a ContentTransform from target using the given size spec.
     */
    ContentTransform c(ContentTransform target, SizeTransform sizeSpec);
}
