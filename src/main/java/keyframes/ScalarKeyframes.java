/*
 * Keyframe list; createKeyframe wraps it in a new F3.c_2, and SplitDimensionKeyframes uses one per
 * axis.
 */
package keyframes;

import java.util.List;

public class ScalarKeyframes extends KeyframeListBase {

    public ScalarKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.c_2(keyframes);
    }

}
