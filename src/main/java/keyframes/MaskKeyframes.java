/*
 * Keyframe list that builds a new F3.l_2 from its list whenever createKeyframe runs.
 */
package keyframes;

import java.util.List;

public class MaskKeyframes extends KeyframeListBase {

    public MaskKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.l_2(keyframes);
    }
}
