/*
 * Package-private singleton exposing one 6 dp padding value, computed once when the class loads.
 */
package app.layout.defaults;

import androidx.compose.ui.unit.DpKt;


final class PaddingDefaults {
    public static final PaddingDefaults instance = new PaddingDefaults();
    private static final float padding = DpKt.getDp(6);

    private PaddingDefaults() {
    }

    public final float getPadding() {
        return padding;
    }
}
