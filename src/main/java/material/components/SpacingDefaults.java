package material.components;

public final class SpacingDefaults {
    public static final SpacingDefaults INSTANCE = new SpacingDefaults();
    /**
     * Spacing 8, converted by h1.h_2.p once at class load.
     */
    private static final float spacing = h1.h_2.p(8);

    private SpacingDefaults() {
    }

    public final float getSpacing() {
        return spacing;
    }
}
