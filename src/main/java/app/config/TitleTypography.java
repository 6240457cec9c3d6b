/*
 * Holds a fixed light and dark DsUserColor built once from ColorPalette.instance title tones at
 * class initialization. Both are reached through INSTANCE by getters that return the same objects
 * each call.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class TitleTypography {
    public static final TitleTypography INSTANCE = new TitleTypography();
    /**
     * Slots: title tones 3, 4, 5, 7, 8, 9, then 3, 9, 6, commonTone and null.
     */
    private static final DsUserColor light = new DsUserColor(
            ColorPalette.instance.titleTone3(), ColorPalette.instance.titleTone4(),
            ColorPalette.instance.titleTone5(), ColorPalette.instance.titleTone7(),
            ColorPalette.instance.titleTone8(), ColorPalette.instance.titleTone9(),
            ColorPalette.instance.titleTone3(), ColorPalette.instance.titleTone9(),
            ColorPalette.instance.titleTone6(), ColorPalette.instance.commonTone(), null);
    /**
     * Dark changes only the first three slots (2, 3, 4), the seventh (2) and the ninth (1). The
     * other slots match light.
     */
    private static final DsUserColor dark = new DsUserColor(
            ColorPalette.instance.titleTone2(), ColorPalette.instance.titleTone3(),
            ColorPalette.instance.titleTone4(), ColorPalette.instance.titleTone7(),
            ColorPalette.instance.titleTone8(), ColorPalette.instance.titleTone9(),
            ColorPalette.instance.titleTone2(), ColorPalette.instance.titleTone9(),
            ColorPalette.instance.titleTone1(), ColorPalette.instance.commonTone(), null);

    private TitleTypography() {
    }

    public final DsUserColor getLight() {
        return light;
    }

    public final DsUserColor getDark() {
        return dark;
    }
}
