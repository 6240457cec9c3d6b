/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetK {

    public static final ThemeSetK instance = new ThemeSetK();
    /**
     * Slot 7 repeats S2 from slot 1, and slot 8 repeats Z2 from slot 6.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColorS2(), ColorPalette.instance.getColorT2(), ColorPalette.instance.getColorU2(), ColorPalette.instance.getColorX2(), ColorPalette.instance.getColorY2(), ColorPalette.instance.getColorZ2(), ColorPalette.instance.getColorS2(), ColorPalette.instance.getColorZ2(), ColorPalette.instance.getColorV2(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become R2, S2, T2 and slot 9 is P2; slots 4 to 6 match light.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorR2(), ColorPalette.instance.getColorS2(), ColorPalette.instance.getColorT2(), ColorPalette.instance.getColorX2(), ColorPalette.instance.getColorY2(), ColorPalette.instance.getColorZ2(), ColorPalette.instance.getColorR2(), ColorPalette.instance.getColorZ2(), ColorPalette.instance.getColorP2(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetK() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
