/*
 * Keyframe list that picks its F3.a_2 type from the first keyframe's h() flag.
 */
package keyframes;

import java.util.List;

public class DynamicKeyframes implements AnimatableValue {

    private final List keyframes;

    public DynamicKeyframes(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public F3.a_2 createKeyframe() {
        // An empty list throws here. Only element 0 decides between F3.j_2 and F3.i_2.
        if (((P3.a_2) keyframes.get(0)).h()) {
            return new F3.j_2(keyframes);
        } else {
            return new F3.i_2(keyframes);
        }
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // Needs exactly one element, so an empty list is not static here, unlike in
        // KeyframeListBase.
        return keyframes.size() == 1 && ((P3.a_2) keyframes.get(0)).h();
    }
}
