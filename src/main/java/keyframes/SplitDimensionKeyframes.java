/*
 * Combines separate x and y ScalarKeyframes. createKeyframe builds each side's keyframe and pairs
 * them in a new F3.m_2, and the value counts as static only when both sides do.
 */
package keyframes;

import java.util.List;

public class SplitDimensionKeyframes implements AnimatableValue {

    private final ScalarKeyframes xAnimatable;
    private final ScalarKeyframes yAnimatable;

    public SplitDimensionKeyframes(ScalarKeyframes xAnimatable, ScalarKeyframes yAnimatable) {
        this.xAnimatable = xAnimatable;
        this.yAnimatable = yAnimatable;
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.m_2(xAnimatable.createKeyframe(), yAnimatable.createKeyframe());
    }

    @Override
    public List getKeyframes() {
        // No single list exists for the two channels, so this always throws. Use createKeyframe or
        // isStatic instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xAnimatable.isStatic() && yAnimatable.isStatic();
    }
}
