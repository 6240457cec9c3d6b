/*
 * Holds a fixed light and dark DsUserColor built once from the brand typography tones of
 * ColorPalette.instance at class initialization. Both are reached through INSTANCE, and the
 * getters return the same objects each call.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class BrandTypography2 {
    public static final BrandTypography2 INSTANCE = new BrandTypography2();
    /**
     * Slots: brand typography tones 3, 4, 5, 7, 8, 9, then 3, 9, 6, commonTone and null.
     */
    private static final DsUserColor light = new DsUserColor(
            ColorPalette.instance.brandTypographyTone3(), ColorPalette.instance.brandTypographyTone4(),
            ColorPalette.instance.brandTypographyTone5(), ColorPalette.instance.brandTypographyTone7(),
            ColorPalette.instance.brandTypographyTone8(), ColorPalette.instance.brandTypographyTone9(),
            ColorPalette.instance.brandTypographyTone3(), ColorPalette.instance.brandTypographyTone9(),
            ColorPalette.instance.brandTypographyTone6(), ColorPalette.instance.commonTone(),
            null);
    /**
     * Only the first three, the seventh and the ninth slots differ from light (2, 3, 4, 2, 1).
     * Slots four to six, eight and ten repeat tones 7, 8, 9, 9 and commonTone.
     */
    private static final DsUserColor dark = new DsUserColor(
            ColorPalette.instance.brandTypographyTone2(), ColorPalette.instance.brandTypographyTone3(),
            ColorPalette.instance.brandTypographyTone4(), ColorPalette.instance.brandTypographyTone7(),
            ColorPalette.instance.brandTypographyTone8(), ColorPalette.instance.brandTypographyTone9(),
            ColorPalette.instance.brandTypographyTone2(), ColorPalette.instance.brandTypographyTone9(),
            ColorPalette.instance.brandTypographyTone1(), ColorPalette.instance.commonTone(),
            null);

    private BrandTypography2() {
    }

    public final DsUserColor getLight() {
        return light;
    }

    public final DsUserColor getDark() {
        return dark;
    }
}
