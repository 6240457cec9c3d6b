/*
 * Keyframe list whose createKeyframe wraps the shared list in a new F3.k_2 on each call.
 */
package keyframes;

import java.util.List;

public class GradientKeyframes extends KeyframeListBase {

    public GradientKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.k_2(keyframes);
    }
}
