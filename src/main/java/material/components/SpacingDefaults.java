package material.components;

public final class SpacingDefaults {
    public static final SpacingDefaults INSTANCE = new SpacingDefaults();
    /**
     * Spacing 8, converted by DpKt.getDp once at class load.
     */
    private static final float spacing = androidx.compose.ui.unit.DpKt.getDp(8);

    private SpacingDefaults() {
    }

    public final float getSpacing() {
        return spacing;
    }
}
