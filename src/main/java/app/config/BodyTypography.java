/*
 * Holds a fixed light and dark DsUserColor, built once from ColorPalette.instance body tones at
 * class initialization and exposed through INSTANCE by getters that return the same objects on
 * each call.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class BodyTypography {
    public static final BodyTypography INSTANCE = new BodyTypography();
    /**
     * Eleven slots: body tones 3, 4, 5, 7, 8, 9, then 3 again, 11, tone 6 in both the ninth and
     * tenth slots, and null last.
     */
    private static final DsUserColor light = new DsUserColor(
            ColorPalette.instance.bodyTone3(), ColorPalette.instance.bodyTone4(),
            ColorPalette.instance.bodyTone5(), ColorPalette.instance.bodyTone7(),
            ColorPalette.instance.bodyTone8(), ColorPalette.instance.bodyTone9(),
            ColorPalette.instance.bodyTone3(), ColorPalette.instance.bodyTone11(),
            ColorPalette.instance.bodyTone6(), ColorPalette.instance.bodyTone6(),
            null);
    /**
     * Dark lowers the first three slots to 2, 3, 4 and uses tones 10, 9 and 1 where light uses 9,
     * 11 and 6. The tenth slot is bodyTone6 in both sets.
     */
    private static final DsUserColor dark = new DsUserColor(
            ColorPalette.instance.bodyTone2(), ColorPalette.instance.bodyTone3(),
            ColorPalette.instance.bodyTone4(), ColorPalette.instance.bodyTone7(),
            ColorPalette.instance.bodyTone8(), ColorPalette.instance.bodyTone10(),
            ColorPalette.instance.bodyTone2(), ColorPalette.instance.bodyTone9(),
            ColorPalette.instance.bodyTone1(), ColorPalette.instance.bodyTone6(), null);

    private BodyTypography() {
    }

    public final DsUserColor getLight() {
        return light;
    }

    public final DsUserColor getDark() {
        return dark;
    }
}
