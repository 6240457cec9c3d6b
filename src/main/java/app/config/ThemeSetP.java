/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetP {

    public static final ThemeSetP instance = new ThemeSetP();
    /**
     * Slot 8 repeats l3 from slot 5, not m3 from slot 6, and slot 7 repeats f3.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColorf3(), ColorPalette.instance.getColorg3(), ColorPalette.instance.getColorh3(), ColorPalette.instance.getColork3(), ColorPalette.instance.getColorl3(), ColorPalette.instance.getColorm3(), ColorPalette.instance.getColorf3(), ColorPalette.instance.getColorl3(), ColorPalette.instance.getColori3(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become e3, f3, g3, slot 8 repeats m3 from slot 6 and slot 9 is b3.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColore3(), ColorPalette.instance.getColorf3(), ColorPalette.instance.getColorg3(), ColorPalette.instance.getColork3(), ColorPalette.instance.getColorl3(), ColorPalette.instance.getColorm3(), ColorPalette.instance.getColore3(), ColorPalette.instance.getColorm3(), ColorPalette.instance.getColorb3(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetP() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
