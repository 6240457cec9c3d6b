/*
 * Builds the 8 by 8 QuestionOutlineXxs icon from the IconGroup extension property and stores it in
 * a file-private variable, so the builder runs only while that variable is null. Coordinates carry
 * four decimals, and the path has two closed subpaths: a dot and a hooked stroke.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import icons.IconGroup

val IconGroup.QuestionOutlineXxs: ImageVector
    get() {
        if (_QuestionOutlineXxs != null) {
            return _QuestionOutlineXxs!!
        }
        // The viewport is 8 units at an 8 dp default size, so one unit maps to one dp unless the
        // caller resizes the icon.
        _QuestionOutlineXxs = ImageVector.Builder(
            name = "QuestionOutlineXxs",
            defaultWidth = 8.0.dp,
            defaultHeight = 8.0.dp,
            viewportWidth = 8.0f,
            viewportHeight = 8.0f
        ).apply {
            path(
                               fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The dot is centered near (4.1426, 6.3604); it spans 5.4697 to 7.25 vertically
                // and 3.2529 to 5.0332 horizontally, about 1.78 units each way.
                moveTo(4.1426f, 5.4697f)
                curveTo(4.6343f, 5.4697f, 5.0332f, 5.8687f, 5.0332f, 6.3604f)
                curveTo(5.033f, 6.8519f, 4.6342f, 7.25f, 4.1426f, 7.25f)
                curveTo(3.6511f, 7.2499f, 3.2531f, 6.8518f, 3.2529f, 6.3604f)
                curveTo(3.2529f, 5.8687f, 3.6509f, 5.4698f, 4.1426f, 5.4697f)
                close()
                moveTo(4.1426f, 1.0f)
                curveTo(4.5818f, 1.0f, 5.08f, 1.0916f, 5.4951f, 1.3486f)
                curveTo(5.941f, 1.6249f, 6.286f, 2.0977f, 6.2861f, 2.7451f)
                verticalLineTo(2.8916f)
                curveTo(6.2835f, 3.0697f, 6.2608f, 3.3334f, 6.126f, 3.6006f)
                curveTo(5.9943f, 3.8614f, 5.7869f, 4.077f, 5.5254f, 4.2754f)
                lineTo(5.2471f, 4.4688f)
                curveTo(4.9472f, 4.6629f, 4.9072f, 4.7295f, 4.9072f, 4.7295f)
                curveTo(4.9183f, 4.7099f, 4.8926f, 4.7172f, 4.8926f, 5.0f)
                // The stem foot at y 5.0 is 1.5 units wide, from 4.8926 to 3.3926.
                horizontalLineTo(3.3926f)
                curveTo(3.3926f, 4.7134f, 3.4014f, 4.3441f, 3.6035f, 3.9883f)
                curveTo(3.7966f, 3.6485f, 4.1112f, 3.4174f, 4.4316f, 3.21f)
                lineTo(4.626f, 3.0742f)
                curveTo(4.7307f, 2.9939f, 4.7697f, 2.9463f, 4.7822f, 2.9297f)
                curveTo(4.7833f, 2.9095f, 4.7862f, 2.8585f, 4.7861f, 2.7461f)
                curveTo(4.7861f, 2.7044f, 4.7771f, 2.689f, 4.7744f, 2.6846f)
                curveTo(4.7698f, 2.677f, 4.753f, 2.6537f, 4.7051f, 2.624f)
                curveTo(4.5978f, 2.5577f, 4.3994f, 2.5f, 4.1426f, 2.5f)
                curveTo(3.8543f, 2.5f, 3.6822f, 2.5527f, 3.6016f, 2.6065f)
                curveTo(3.5712f, 2.6267f, 3.5535f, 2.646f, 3.54f, 2.6728f)
                curveTo(3.525f, 2.7029f, 3.5f, 2.7733f, 3.5f, 2.9111f)
                // This is the left end of the hook, 1.5 units wide from 3.5 to 2.0. Two curves
                // then return to the start, (4.1426, 1.0), and close the outline.
                horizontalLineTo(2.0f)
                curveTo(2.0f, 2.2284f, 2.2742f, 1.6886f, 2.7695f, 1.3584f)
                curveTo(3.2111f, 1.0641f, 3.7348f, 1.0f, 4.1426f, 1.0f)
                close()
            }
        }.build()

        return _QuestionOutlineXxs!!
    }

/**
 * This is the backing cache for the getter. It is private to this file and starts as null, so only
 * the getter fills it.
 */
private var _QuestionOutlineXxs: ImageVector? = null
