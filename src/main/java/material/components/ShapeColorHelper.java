/*
 * Chooses a shape and a color from a base color and a loading flag, comparing r0_2.i of the color
 * with 0.5.
 */
package material.components;

public final class ShapeColorHelper {
    public static final ShapeColorHelper INSTANCE = new ShapeColorHelper();

    private ShapeColorHelper() {
    }

    public final Y.g_2 shapeFor(long baseColor, boolean isLoading) {
        if (!isLoading) {
            return ShapeDefaults.getDefaultShape();
        } else {
            // A value above 0.5 picks the high-value shape; exactly 0.5 or below picks the low
            // one.
            return v0.r0_2.i(baseColor) > (double) 0.5F ? ShapeDefaults.getShapeForHighValue() : ShapeDefaults.getShapeForLowValue();
        }
    }

    public final long adjustColor(long baseColor, boolean isLoading) {
        long adjustedColor = baseColor;
        float darkness = v0.r0_2.i(baseColor);
        // Only when not loading and below 0.5 is the color replaced by p0_2.b.f().
        if (!isLoading && (double) darkness < 0.5D) {
            adjustedColor = v0.p0_2.b.f();
        }

        return adjustedColor;
    }
}
