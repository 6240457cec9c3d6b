/*
 * Supplies one fixed light and one fixed dark BrandColor built from text, neutral and base tones
 * of ColorPalette.instance when the class initializes. The getters on INSTANCE return those same
 * objects every call.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class TextColors {
    public static final TextColors INSTANCE = new TextColors();
    /**
     * Slots: text tones 3 to 8, tone 3 three more times, commonTone, tone 8, neutral tones 3 to 5,
     * the light base tone and null.
     */
    private static final BrandColor light = new BrandColor(
            ColorPalette.instance.textTone3(), ColorPalette.instance.textTone4(),
            ColorPalette.instance.textTone5(), ColorPalette.instance.textTone6(),
            ColorPalette.instance.textTone7(), ColorPalette.instance.textTone8(),
            ColorPalette.instance.textTone3(), ColorPalette.instance.textTone3(),
            ColorPalette.instance.textTone3(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.textTone8(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.neutralTone4(), ColorPalette.instance.neutralTone5(),
            ColorPalette.instance.lightBaseTone(), null);
    /**
     * Dark: text tones 2, 3, 4, 7, 8, 9, then 2, 2, 1, commonTone, tone 7, neutral tones 1 to 3,
     * the dark base tone and null.
     */
    private static final BrandColor dark = new BrandColor(
            ColorPalette.instance.textTone2(), ColorPalette.instance.textTone3(),
            ColorPalette.instance.textTone4(), ColorPalette.instance.textTone7(),
            ColorPalette.instance.textTone8(), ColorPalette.instance.textTone9(),
            ColorPalette.instance.textTone2(), ColorPalette.instance.textTone2(),
            ColorPalette.instance.textTone1(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.textTone7(), ColorPalette.instance.neutralTone1(),
            ColorPalette.instance.neutralTone2(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.darkBaseTone(), null);

    private TextColors() {
    }

    public final BrandColor getLight() {
        return light;
    }

    public final BrandColor getDark() {
        return dark;
    }
}
