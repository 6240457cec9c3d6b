/*
 * Keyframe list; each createKeyframe call passes the same list to a new F3.b_2.
 */
package keyframes;

import java.util.List;

public class PointKeyframes extends KeyframeListBase {

    public PointKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.b_2(keyframes);
    }
}
