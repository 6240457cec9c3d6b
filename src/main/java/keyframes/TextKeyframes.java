/*
 * Keyframe list built into F3.j_2, as DynamicKeyframes does when its first h() holds.
 */
package keyframes;

import java.util.List;

public class TextKeyframes extends KeyframeListBase {

    public TextKeyframes(List keyframes) {
        super(keyframes);
    }

    @Override
    public F3.a_2 createKeyframe() {
        return new F3.j_2(keyframes);
    }
}
