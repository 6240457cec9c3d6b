/*
 * Holds fixed layout values for marks, exposed through getters on the INSTANCE singleton. Three
 * are literal floats, one is read from DsSize, and two are shapes. Getters are named by use while
 * fields have other names, for example getMinEventHeight returns strokeWidth.
 */
package solreLin;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;

import app.design.compose.DsCornerShapes;
import app.design.compose.DsSize;

public final class MarkDimensions {

    public static final MarkDimensions INSTANCE = new MarkDimensions();

    private static final float markSize = 120f;

    /**
     * Read once from DsSize (20 dp); later changes there are not picked up.
     */
    private static final float strokeWidth = DsSize.INSTANCE.getSize20();

    private static final float markSpacing = 42f;

    private static final float markPadding = 54f;

    /**
     * A circle shape, returned by getMarkShape.
     */
    private static final RoundedCornerShape zeroPadding = RoundedCornerShapeKt.getCircleShape();
    /**
     * Corner values 5, 64, 5, 5 go to DsCornerShapes; which corner each one sets is decided there.
     */
    private static final RoundedCornerShape contentPadding = DsCornerShapes.roundedCornerShape(5f, 64f, 5f, 5f);

    /**
     * Private so that INSTANCE stays the only object; every getter reads static fields anyway.
     */
    private MarkDimensions() {}

    public final RoundedCornerShape getAllDayShape() {
        return contentPadding;
    }

    public final float getPreviewStartPadding() {
        return markPadding;
    }

    public final RoundedCornerShape getMarkShape() {
        return zeroPadding;
    }

    public final float getMinEventHeight() {
        return strokeWidth;
    }

    public final float getPreviewHeight() {
        return markSize;
    }

    public final float getCompactHeightThreshold() {
        return markSpacing;
    }
}
