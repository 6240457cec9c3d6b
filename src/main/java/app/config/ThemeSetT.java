/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetT {

    public static final ThemeSetT instance = new ThemeSetT();
    /**
     * Slot 8 is I0, which none of slots 1 to 6 use, and slot 10 repeats D0 from slot 9 instead of
     * n3.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColorA0(), ColorPalette.instance.getColorB0(), ColorPalette.instance.getColorC0(), ColorPalette.instance.getColorF0(), ColorPalette.instance.getColorG0(), ColorPalette.instance.getColorH0(), ColorPalette.instance.getColorA0(), ColorPalette.instance.getColorI0(), ColorPalette.instance.getColorD0(), ColorPalette.instance.getColorD0(), null);
    /**
     * H0 and I0 trade places against light: I0 sits in slot 6 and H0 in slot 8; slots 1 to 3
     * become z0, A0, B0 and slot 9 is x0.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorz0(), ColorPalette.instance.getColorA0(), ColorPalette.instance.getColorB0(), ColorPalette.instance.getColorF0(), ColorPalette.instance.getColorG0(), ColorPalette.instance.getColorI0(), ColorPalette.instance.getColorz0(), ColorPalette.instance.getColorH0(), ColorPalette.instance.getColorx0(), ColorPalette.instance.getColorD0(), null);

    private ThemeSetT() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
