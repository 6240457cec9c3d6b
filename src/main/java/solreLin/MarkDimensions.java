package solreLin;

import L.f_2;
import L.g_2;

import androidx.compose.ui.unit.Dp;

import app.design.compose.DesignSystem;

public final class MarkDimensions {

    /**
     * Sole instance: the constructor is private and every value is fixed at class load.
     */
    public static final MarkDimensions INSTANCE = new MarkDimensions();

    private static final float markSize = Dp.p(120);

    /**
     * Read once from DesignSystem.instance's opacity value; later changes there are not picked up.
     */
    private static final float strokeWidth = DesignSystem.instance.getOpacity().getValue();

    private static final float markSpacing = Dp.p(42);

    private static final float markPadding = Dp.p(54);

    private static final f_2 zeroPadding = g_2.f();
    private static final f_2 contentPadding = g_2.d(
            Dp.p(5),
            Dp.p(64),
            Dp.p(5),
            Dp.p(5)
    );

    private MarkDimensions() {}

    public final f_2 getContentPadding() {
        return contentPadding;
    }

    public final float getMarkPadding() {
        return markPadding;
    }

    public final f_2 getZeroPadding() {
        return zeroPadding;
    }

    public final float getStrokeWidth() {
        return strokeWidth;
    }

    public final float getMarkSize() {
        return markSize;
    }

    public final float getMarkSpacing() {
        return markSpacing;
    }
}
