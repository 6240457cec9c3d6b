/*
 * Holds a fixed light and dark DsUserColor built once from ColorPalette.instance headline tones at
 * class initialization. Both are exposed through INSTANCE by getters returning the same objects
 * each call.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class HeadlineTypography {
    public static final HeadlineTypography INSTANCE = new HeadlineTypography();
    /**
     * Light jumps ahead in slots four to six to headline tones 11, 12, 13. Tones 3, 4, 5 come
     * before them, and 3, 10, 6, commonTone and null come after.
     */
    private static final DsUserColor light = new DsUserColor(
            ColorPalette.instance.headlineTone3(), ColorPalette.instance.headlineTone4(),
            ColorPalette.instance.headlineTone5(), ColorPalette.instance.headlineTone11(),
            ColorPalette.instance.headlineTone12(), ColorPalette.instance.headlineTone13(),
            ColorPalette.instance.headlineTone3(), ColorPalette.instance.headlineTone10(),
            ColorPalette.instance.headlineTone6(), ColorPalette.instance.commonTone(), null);
    /**
     * Dark uses headline tones 2, 3, 4, 7, 8, 9, 2, 8, 1, commonTone and null, so unlike light its
     * middle slots stay in the lower part of the scale.
     */
    private static final DsUserColor dark = new DsUserColor(
            ColorPalette.instance.headlineTone2(), ColorPalette.instance.headlineTone3(),
            ColorPalette.instance.headlineTone4(), ColorPalette.instance.headlineTone7(),
            ColorPalette.instance.headlineTone8(), ColorPalette.instance.headlineTone9(),
            ColorPalette.instance.headlineTone2(), ColorPalette.instance.headlineTone8(),
            ColorPalette.instance.headlineTone1(), ColorPalette.instance.commonTone(), null);

    private HeadlineTypography() {
    }

    public final DsUserColor getLight() {
        return light;
    }

    public final DsUserColor getDark() {
        return dark;
    }
}
