/*
 * Keyframe list whose createKeyframe returns the narrower type F3.n_2, built fresh from the list.
 */
package keyframes;

import java.util.List;

public class IntegerKeyframes extends KeyframeListBase {

    public IntegerKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.n_2 createKeyframe() {
        return new F3.n_2(keyframes);
    }
}
