/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetE {

    public static final ThemeSetE instance = new ThemeSetE();
    /**
     * Slot 7 repeats a2 from slot 1, and slot 8 repeats h2 from slot 6.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColora2(), ColorPalette.instance.getColorb2(), ColorPalette.instance.getColorc2(), ColorPalette.instance.getColorf2(), ColorPalette.instance.getColorg2(), ColorPalette.instance.getColorh2(), ColorPalette.instance.getColora2(), ColorPalette.instance.getColorh2(), ColorPalette.instance.getColord2(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become Z1, a2, b2 and slot 9 is X1; slots 4 to 6 match light.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorZ1(), ColorPalette.instance.getColora2(), ColorPalette.instance.getColorb2(), ColorPalette.instance.getColorf2(), ColorPalette.instance.getColorg2(), ColorPalette.instance.getColorh2(), ColorPalette.instance.getColorZ1(), ColorPalette.instance.getColorh2(), ColorPalette.instance.getColorX1(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetE() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
