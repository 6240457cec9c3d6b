/*
 * Supplies one fixed light and one fixed dark BrandColor, each built once from
 * ColorPalette.instance tones while the class initializes. They are reached through INSTANCE, and
 * getLight and getDark hand back the same two objects on every call.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class AccentColors {
    public static final AccentColors INSTANCE = new AccentColors();
    /**
     * Slots run accent tones 2 to 7, then tone 2 three more times, commonTone, accent tone 5,
     * neutral tones 3 to 5, the light base tone and null. An exception thrown while reading
     * ColorPalette.instance here surfaces as ExceptionInInitializerError on first use of the
     * class.
     */
    private static final BrandColor light = new BrandColor(
            ColorPalette.instance.accentTone2(), ColorPalette.instance.accentTone3(),
            ColorPalette.instance.accentTone4(), ColorPalette.instance.accentTone5(),
            ColorPalette.instance.accentTone6(), ColorPalette.instance.accentTone7(),
            ColorPalette.instance.accentTone2(), ColorPalette.instance.accentTone2(),
            ColorPalette.instance.accentTone2(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.accentTone5(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.neutralTone4(), ColorPalette.instance.neutralTone5(),
            ColorPalette.instance.lightBaseTone(), null);
    /**
     * Same sixteen slots with the accent scale moved for dark: tones 1, 2, 3, 6, 7, 8, tone 1
     * repeated three times, tone 7 in the eleventh slot, and neutral tones 1 to 3.
     */
    private static final BrandColor dark = new BrandColor(
            ColorPalette.instance.accentTone1(), ColorPalette.instance.accentTone2(),
            ColorPalette.instance.accentTone3(), ColorPalette.instance.accentTone6(),
            ColorPalette.instance.accentTone7(), ColorPalette.instance.accentTone8(),
            ColorPalette.instance.accentTone1(), ColorPalette.instance.accentTone1(),
            ColorPalette.instance.accentTone1(), ColorPalette.instance.commonTone(),
            ColorPalette.instance.accentTone7(), ColorPalette.instance.neutralTone1(),
            ColorPalette.instance.neutralTone2(), ColorPalette.instance.neutralTone3(),
            ColorPalette.instance.darkBaseTone(), null);

    private AccentColors() {
    }

    public final BrandColor getLight() {
        return light;
    }

    public final BrandColor getDark() {
        return dark;
    }
}
