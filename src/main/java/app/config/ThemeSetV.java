/*
 * Defines a light and a dark DsUserColor scheme from ColorPalette getters, built once at class
 * load and returned by getters on the singleton instance; each takes eleven positional arguments,
 * the last null.
 */
package app.config;

import app.design.compose.ColorPalette;
import app.design.compose.DsUserColor;

public final class ThemeSetV {

    public static final ThemeSetV instance = new ThemeSetV();
    /**
     * Slot 8 repeats PurpleBright from slot 5, and slot 7 repeats u.
     */
    private static final DsUserColor lightScheme = new DsUserColor(ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorw(), ColorPalette.instance.getColorz(), ColorPalette.instance.getPurpleBright(), ColorPalette.instance.getColorB(), ColorPalette.instance.getColoru(), ColorPalette.instance.getPurpleBright(), ColorPalette.instance.getColorx(), ColorPalette.instance.getColorn3(), null);
    /**
     * Slots 1 to 3 become t, u, v, slot 8 repeats B from slot 6 and slot 9 is q.
     */
    private static final DsUserColor darkScheme = new DsUserColor(ColorPalette.instance.getColort(), ColorPalette.instance.getColoru(), ColorPalette.instance.getColorv(), ColorPalette.instance.getColorz(), ColorPalette.instance.getPurpleBright(), ColorPalette.instance.getColorB(), ColorPalette.instance.getColort(), ColorPalette.instance.getColorB(), ColorPalette.instance.getColorq(), ColorPalette.instance.getColorn3(), null);

    private ThemeSetV() {
    }

    public final DsUserColor getDarkScheme() {
        return darkScheme;
    }

    public final DsUserColor getLightScheme() {
        return lightScheme;
    }
}
