/*
 * Provides two stroke widths in dp: thinStroke is 1, set at its declaration, and thickStroke is 2,
 * set in the static block that runs after it.
 */
package app.design.compose;

import androidx.compose.ui.unit.DpKt;


public final class DsStroke {
    public static final DsStroke INSTANCE = new DsStroke();
    private static final float thickStroke;
    private static final float thinStroke = DpKt.getDp(1);

    private DsStroke() {
    }

    public final float getThickStroke() {
        return thickStroke;
    }

    public final float getThinStroke() {
        return thinStroke;
    }

    static {
        thickStroke = DpKt.getDp(2);
    }
}
