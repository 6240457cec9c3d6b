/*
 * Supplies one fixed light and one fixed dark BrandColor built from brand, neutral and base tones
 * of ColorPalette.instance when the class initializes. getLight and getDark return those same two
 * objects on every call through INSTANCE.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class BrandColors {
    public static final BrandColors INSTANCE = new BrandColors();
    /**
     * Slots: brand tones 3 to 8, tone 3, brandAltTone, tone 3, commonTone, tone 8, neutral tones 3
     * to 5, the light base tone and null. The eighth slot is the only one in this file drawing on
     * brandAltTone.
     */
    private static final BrandColor light = new BrandColor(
            ColorPalette.instance.brandTone3(), ColorPalette.instance.brandTone4(),
            ColorPalette.instance.brandTone5(), ColorPalette.instance.brandTone6(),
            ColorPalette.instance.brandTone7(), ColorPalette.instance.brandTone8(),
            ColorPalette.instance.brandTone3(), ColorPalette.instance.brandAltTone(),
            ColorPalette.instance.brandTone3(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.brandTone8(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.neutralTone4(), ColorPalette.instance.neutralTone5(),
            ColorPalette.instance.lightBaseTone(), null);
    /**
     * Dark moves to brand tones 2, 3, 4, 7, 8, 9, puts commonTone in both the eighth and tenth
     * slots and brand tone 1 in the ninth, uses tone 7 in the eleventh, and neutral tones 1 to 3
     * before the dark base tone.
     */
    private static final BrandColor dark = new BrandColor(
            ColorPalette.instance.brandTone2(), ColorPalette.instance.brandTone3(),
            ColorPalette.instance.brandTone4(), ColorPalette.instance.brandTone7(),
            ColorPalette.instance.brandTone8(), ColorPalette.instance.brandTone9(),
            ColorPalette.instance.brandTone2(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.brandTone1(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.brandTone7(), ColorPalette.instance.neutralTone1(),
            ColorPalette.instance.neutralTone2(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.darkBaseTone(), null);

    private BrandColors() {
    }

    public final BrandColor getLight() {
        return light;
    }

    public final BrandColor getDark() {
        return dark;
    }
}
