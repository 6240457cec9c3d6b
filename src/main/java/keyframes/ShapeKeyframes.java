/*
 * Keyframe list; createKeyframe returns a new F3.e_2 over the same list each time.
 */
package keyframes;

import java.util.List;

public class ShapeKeyframes extends KeyframeListBase {

    public ShapeKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.e_2(keyframes);
    }
}
