/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetD {

    public static final ThemeSetD instance = new ThemeSetD();
    /**
     * Slot 7 repeats O1 from slot 1, and slot 8 repeats V1 from slot 6.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColorO1(), ColorPalette.instance.getColorP1(), ColorPalette.instance.getColorQ1(), ColorPalette.instance.getColorT1(), ColorPalette.instance.getColorU1(), ColorPalette.instance.getColorV1(), ColorPalette.instance.getColorO1(), ColorPalette.instance.getColorV1(), ColorPalette.instance.getColorR1(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become N1, O1, P1 and slot 9 is K1; slots 4 to 6 match light.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColorN1(), ColorPalette.instance.getColorO1(), ColorPalette.instance.getColorP1(), ColorPalette.instance.getColorT1(), ColorPalette.instance.getColorU1(), ColorPalette.instance.getColorV1(), ColorPalette.instance.getColorN1(), ColorPalette.instance.getColorV1(), ColorPalette.instance.getColorK1(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetD() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
