/*
 * Holds nine keyframe groups for an animatable content element, all final and possibly null, and
 * exposes each through a getter. createContent wraps this model in a new F3.o_2 on every call. The
 * interface method a always returns null and ignores its drawable and layer arguments.
 */
package keyframes;

public class AnimatableContentModel implements J3.b_2 {

    private final DynamicKeyframes shape;
    private final AnimatableValue position;
    private final GradientKeyframes rotation;
    private final ScalarKeyframes opacity;
    private final ShapeKeyframes scale;
    private final ScalarKeyframes startOpacity;
    private final ScalarKeyframes endOpacity;
    private final ScalarKeyframes skew;
    private final ScalarKeyframes skewAngle;

    /**
     * Every group is null with this constructor, so each getter on such an instance returns null.
     */
    public AnimatableContentModel() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order differs from field order: skew and skewAngle come before startOpacity and
     * endOpacity. Positional callers must follow this signature, not the field list. No argument
     * is checked for null.
     */
    public AnimatableContentModel(DynamicKeyframes shape, AnimatableValue position, GradientKeyframes rotation, ScalarKeyframes opacity,
                                  ShapeKeyframes scale, ScalarKeyframes skew, ScalarKeyframes skewAngle, ScalarKeyframes startOpacity,
                                  ScalarKeyframes endOpacity) {
        this.shape = shape;
        this.position = position;
        this.rotation = rotation;
        this.opacity = opacity;
        this.scale = scale;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public E3.c_2 a(com.airbnb.lottie.f_2 drawable, K3.a_2 layer) {
        return null;
    }

    public F3.o_2 createContent() {
        return new F3.o_2(this);
    }

    public DynamicKeyframes getShape() {
        return shape;
    }

    public ScalarKeyframes getSkewAngle() {
        return skewAngle;
    }

    public ShapeKeyframes getScale() {
        return scale;
    }

    public AnimatableValue getPosition() {
        return position;
    }

    public ScalarKeyframes getOpacity() {
        return opacity;
    }

    public GradientKeyframes getRotation() {
        return rotation;
    }

    public ScalarKeyframes getStartOpacity() {
        return startOpacity;
    }

    public ScalarKeyframes getEndOpacity() {
        return endOpacity;
    }

    public ScalarKeyframes getSkew() {
        return skew;
    }
}
