/*
 * Supplies one fixed light and one fixed dark BrandColor built from surface, neutral and base
 * tones of ColorPalette.instance at class initialization. getLight and getDark on INSTANCE return
 * the same objects each call.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class SurfaceColors {
    public static final SurfaceColors INSTANCE = new SurfaceColors();
    /**
     * Slots: surface tones 3 to 8, then 3, 3, 4, commonTone, tone 8, neutral tones 3 to 5, the
     * light base tone and null.
     */
    private static final BrandColor light = new BrandColor(
            ColorPalette.instance.surfaceTone3(), ColorPalette.instance.surfaceTone4(),
            ColorPalette.instance.surfaceTone5(), ColorPalette.instance.surfaceTone6(),
            ColorPalette.instance.surfaceTone7(), ColorPalette.instance.surfaceTone8(),
            ColorPalette.instance.surfaceTone3(), ColorPalette.instance.surfaceTone3(),
            ColorPalette.instance.surfaceTone4(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.surfaceTone8(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.neutralTone4(), ColorPalette.instance.neutralTone5(),
            ColorPalette.instance.lightBaseTone(), null);
    /**
     * Dark: surface tones 2, 3, 4, 7, 8, 9, then 2, 2, 1, commonTone, tone 7, neutral tones 1 to
     * 3, the dark base tone and null. The light set's 5 and 6 are skipped in the fourth and fifth
     * slots.
     */
    private static final BrandColor dark = new BrandColor(
            ColorPalette.instance.surfaceTone2(), ColorPalette.instance.surfaceTone3(),
            ColorPalette.instance.surfaceTone4(), ColorPalette.instance.surfaceTone7(),
            ColorPalette.instance.surfaceTone8(), ColorPalette.instance.surfaceTone9(),
            ColorPalette.instance.surfaceTone2(), ColorPalette.instance.surfaceTone2(),
            ColorPalette.instance.surfaceTone1(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.surfaceTone7(), ColorPalette.instance.neutralTone1(),
            ColorPalette.instance.neutralTone2(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.darkBaseTone(), null);

    private SurfaceColors() {
    }

    public final BrandColor getLight() {
        return light;
    }

    public final BrandColor getDark() {
        return dark;
    }
}
