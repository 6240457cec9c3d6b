/*
 * Keeps shared progress defaults built once: a 4dp thickness returned by getThickness and a
 * private SpringSpec with damping ratio 1, stiffness 50 and visibility threshold 0.001.
 */
package material.components;

public final class ProgressDefaults {
    public static final ProgressDefaults INSTANCE = new ProgressDefaults();
    /**
     * Thickness 4dp, converted once at class load and shared.
     */
    private static final float thickness = androidx.compose.ui.unit.DpKt.getDp(4);
    private static final androidx.compose.animation.core.SpringSpec spring = new androidx.compose.animation.core.SpringSpec(1.0F, 50.0F, Float.valueOf(0.001F));

    private ProgressDefaults() {
    }

    public final float getThickness() {
        return thickness;
    }
}
