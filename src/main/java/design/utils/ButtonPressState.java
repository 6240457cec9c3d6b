/*
 * Immutable value pairing a pressed flag with a scale, with value-based equals, hashCode and
 * toString.
 */
package design.utils;

public final class ButtonPressState {
    private final boolean pressed;
    private final float scale;

    public ButtonPressState(boolean isPressed, float scale) {
        this.pressed = isPressed;
        this.scale = scale;
    }

    public final boolean isPressed() {
        return this.pressed;
    }

    public final float getScale() {
        return this.scale;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonPressState)) {
            return false;
        }
        ButtonPressState buttonPressState = (ButtonPressState) other;
        if (this.pressed != buttonPressState.pressed) {
            return false;
        }
        // Float.compare, unlike ==, counts NaN equal to NaN and 0.0f different from -0.0f.
        return Float.compare(this.scale, buttonPressState.scale) == 0;
    }

    public int hashCode() {
        // E.g. pressed true and scale 1.0f give 1231*31 + 1065353216 = 1065391377.
        return (Boolean.hashCode(this.pressed) * 31) + Float.hashCode(this.scale);
    }

    public String toString() {
        return "ButtonPressState(isPressed=" + this.pressed + ", scale=" + this.scale + ")";
    }
}
