/*
 * Holds a fixed light and dark DsUserColor built once from ColorPalette.instance caption tones
 * when the class initializes. The getters on INSTANCE return the same two objects each call.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class CaptionTypography {
    public static final CaptionTypography INSTANCE = new CaptionTypography();
    /**
     * Slots: caption tones 3, 4, 5, 7, 8, 9, then 3, 10, 6, commonTone and null.
     */
    private static final DsUserColor light = new DsUserColor(
            ColorPalette.instance.captionTone3(), ColorPalette.instance.captionTone4(),
            ColorPalette.instance.captionTone5(), ColorPalette.instance.captionTone7(),
            ColorPalette.instance.captionTone8(), ColorPalette.instance.captionTone9(),
            ColorPalette.instance.captionTone3(), ColorPalette.instance.captionTone10(),
            ColorPalette.instance.captionTone6(), ColorPalette.instance.commonTone(), null);
    /**
     * Dark lowers the first three slots to 2, 3, 4, repeats tone 2 in the seventh, and uses tones
     * 9 and 1 in the eighth and ninth. Slots four to six keep 7, 8, 9 as in light.
     */
    private static final DsUserColor dark = new DsUserColor(
            ColorPalette.instance.captionTone2(), ColorPalette.instance.captionTone3(),
            ColorPalette.instance.captionTone4(), ColorPalette.instance.captionTone7(),
            ColorPalette.instance.captionTone8(), ColorPalette.instance.captionTone9(),
            ColorPalette.instance.captionTone2(), ColorPalette.instance.captionTone9(),
            ColorPalette.instance.captionTone1(), ColorPalette.instance.commonTone(), null);

    private CaptionTypography() {
    }

    public final DsUserColor getLight() {
        return light;
    }

    public final DsUserColor getDark() {
        return dark;
    }
}
