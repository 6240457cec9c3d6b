/*
 * Keyframe list; createKeyframe passes the list to a new F3.d_2 each call.
 */
package keyframes;

import java.util.List;

public class VectorKeyframes extends KeyframeListBase {

    public VectorKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.d_2(keyframes);
    }
}
