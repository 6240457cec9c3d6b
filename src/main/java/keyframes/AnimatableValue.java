/*
 * Contract for keyframe holders: return the list, build an F3.a_2 from it, and report whether it
 * is static.
 */
package keyframes;

import java.util.List;

public interface AnimatableValue {
    List getKeyframes();

    F3.a_2 createKeyframe();

    boolean isStatic();
}
