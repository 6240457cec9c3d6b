/*
 * Shared base storing one keyframe list, which package-visible subclasses read when they supply
 * createKeyframe.
 */
package keyframes;

import java.util.Arrays;
import java.util.List;

abstract class KeyframeListBase implements AnimatableValue {

    final List keyframes;

    KeyframeListBase(List keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static. One element is static only if its h() is true, and two
        // or more elements always give false.
        return keyframes.isEmpty() || (keyframes.size() == 1 && ((P3.a_2) keyframes.get(0)).h());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // An empty list yields an empty string rather than "values=[]".
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }
}
