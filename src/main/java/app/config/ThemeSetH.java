/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetH {

    public static final ThemeSetH instance = new ThemeSetH();
    /**
     * Slot 8 repeats M2 from slot 5, not N2 from slot 6, and slot 7 repeats G2.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColorG2(), ColorPalette.instance.getColorH2(), ColorPalette.instance.getColorI2(), ColorPalette.instance.getColorL2(), ColorPalette.instance.getColorM2(), ColorPalette.instance.getColorN2(), ColorPalette.instance.getColorG2(), ColorPalette.instance.getColorM2(), ColorPalette.instance.getColorJ2(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become F2, G2, H2, slot 8 repeats N2 from slot 6 and slot 9 is D2.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorF2(), ColorPalette.instance.getColorG2(), ColorPalette.instance.getColorH2(), ColorPalette.instance.getColorL2(), ColorPalette.instance.getColorM2(), ColorPalette.instance.getColorN2(), ColorPalette.instance.getColorF2(), ColorPalette.instance.getColorN2(), ColorPalette.instance.getColorD2(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetH() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
