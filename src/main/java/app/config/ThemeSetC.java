/*
 * Defines a light and a dark BrandColor scheme from ColorPalette getters, built once at class load
 * and returned by getters on the singleton instance. Each takes sixteen positional arguments, the
 * last one null.
 */
package app.config;

import app.design.compose.BrandColor;
import app.design.compose.ColorPalette;

public final class ThemeSetC {

    public static final ThemeSetC instance = new ThemeSetC();
    /**
     * Slots 7 to 9 repeat Q4, the second argument rather than the first, and slot 11 repeats V4
     * from slot 6; slot 4 is T4, not S4.
     */
    private static final BrandColor lightScheme = new BrandColor(
            ColorPalette.instance.getColorP4(), ColorPalette.instance.getColorQ4(), ColorPalette.instance.getColorR4(), ColorPalette.instance.getColorT4(), ColorPalette.instance.getColorU4(), ColorPalette.instance.getColorV4(), ColorPalette.instance.getColorQ4(), ColorPalette.instance.getColorQ4(), ColorPalette.instance.getColorQ4(), ColorPalette.instance.getColorn3(), ColorPalette.instance.getColorV4(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorf3(), null);
    /**
     * Slots 1 to 3 become O4, P4, Q4 and slots 4 to 6 become U4, V4, W4; slot 9 is N4, and slot 10
     * takes S4 where the light scheme has n3.
     */
    private static final BrandColor darkScheme = new BrandColor(
            ColorPalette.instance.getColorO4(), ColorPalette.instance.getColorP4(), ColorPalette.instance.getColorQ4(), ColorPalette.instance.getColorU4(), ColorPalette.instance.getColorV4(), ColorPalette.instance.getColorW4(), ColorPalette.instance.getColorO4(), ColorPalette.instance.getColorO4(), ColorPalette.instance.getColorN4(), ColorPalette.instance.getColorS4(), ColorPalette.instance.getColorU4(), ColorPalette.instance.getColors(), ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColord3(), null);

    private ThemeSetC() {
    }

    public final BrandColor getDarkScheme() {
        return darkScheme;
    }

    public final BrandColor getLightScheme() {
        return lightScheme;
    }
}
