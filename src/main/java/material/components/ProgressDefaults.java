package material.components;

public final class ProgressDefaults {
    public static final ProgressDefaults INSTANCE = new ProgressDefaults();
    /**
     * Thickness 4, converted by h1.h_2.p once at class load and shared.
     */
    private static final float thickness = h1.h_2.p(4);
    private static final x.p0_2 spring = new x.p0_2(1.0F, 50.0F, Float.valueOf(0.001F));

    private ProgressDefaults() {
    }

    public final float getThickness() {
        return thickness;
    }
}
