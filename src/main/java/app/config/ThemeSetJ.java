/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last null; in the light scheme slot 9 repeats p5, slot 11 repeats t5 from slot 6, and slots 12
 * to 15 take u, v, w, f3.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetJ {

    public static final ThemeSetJ instance = new ThemeSetJ();
    /**
     * The 1st argument (o5) is repeated in slots 7 and 8; the
     * 2nd is p5.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColoro5(), ColorPalette.instance.getColorp5(), ColorPalette.instance.getColorq5(), ColorPalette.instance.getColorr5(), ColorPalette.instance.getColors5(), ColorPalette.instance.getColort5(), ColorPalette.instance.getColoro5(), ColorPalette.instance.getColoro5(), ColorPalette.instance.getColorp5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColort5(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become n5, o5, p5 and slots 4 to 6 s5, t5, u5; n5 fills slots 7 and 8, slot 9
     * is m5, slot 11 repeats s5, and slots 12 to 15 become s, t, u, d3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorn5(), ColorPalette.instance.getColoro5(), ColorPalette.instance.getColorp5(), ColorPalette.instance.getColors5(), ColorPalette.instance.getColort5(), ColorPalette.instance.getColoru5(), ColorPalette.instance.getColorn5(), ColorPalette.instance.getColorn5(), ColorPalette.instance.getColorm5(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColors5(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetJ() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}
