/*
 * Supplies one fixed light and one fixed dark BrandColor built from icon, neutral and base tones
 * of ColorPalette.instance when the class initializes. The getters on INSTANCE return those same
 * two objects every call.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class IconColors {
    public static final IconColors INSTANCE = new IconColors();
    /**
     * Slots: icon tones 2 to 7, tone 2 three more times, commonTone, tone 5, neutral tones 3 to 5,
     * the light base tone and null.
     */
    private static final BrandColor light = new BrandColor(
            ColorPalette.instance.iconTone2(), ColorPalette.instance.iconTone3(),
            ColorPalette.instance.iconTone4(), ColorPalette.instance.iconTone5(),
            ColorPalette.instance.iconTone6(), ColorPalette.instance.iconTone7(),
            ColorPalette.instance.iconTone2(), ColorPalette.instance.iconTone2(),
            ColorPalette.instance.iconTone2(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.iconTone5(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.neutralTone4(), ColorPalette.instance.neutralTone5(),
            ColorPalette.instance.lightBaseTone(), null);
    /**
     * Dark keeps icon tones 2, 3, 4 in the first slots as light does, then uses 6, 7, 8, icon tone
     * 1 three times, tone 7 in the eleventh slot and neutral tones 1 to 3.
     */
    private static final BrandColor dark = new BrandColor(
            ColorPalette.instance.iconTone2(), ColorPalette.instance.iconTone3(),
            ColorPalette.instance.iconTone4(), ColorPalette.instance.iconTone6(),
            ColorPalette.instance.iconTone7(), ColorPalette.instance.iconTone8(),
            ColorPalette.instance.iconTone1(), ColorPalette.instance.iconTone1(),
            ColorPalette.instance.iconTone1(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.iconTone7(), ColorPalette.instance.neutralTone1(),
            ColorPalette.instance.neutralTone2(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.darkBaseTone(), null);

    private IconColors() {
    }

    public final BrandColor getLight() {
        return light;
    }

    public final BrandColor getDark() {
        return dark;
    }
}
