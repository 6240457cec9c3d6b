/*
 * Builds the 16 by 16 QuestionOutlineSm vector on the first read of the IconGroup extension
 * property and keeps it in a file-private cache for later reads. Its single path holds two
 * separate closed subpaths, a round dot near the bottom and a hooked stroke above it, both filled
 * with one solid color.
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

val IconGroup.QuestionOutlineSm: ImageVector
    get() {
        if (_QuestionOutlineSm != null) {
            return _QuestionOutlineSm!!
        }
        _QuestionOutlineSm = ImageVector.Builder(
            name = "QuestionOutlineSm",
            defaultWidth = 16.0.dp,
            defaultHeight = 16.0.dp,
            viewportWidth = 16.0f,
            viewportHeight = 16.0f
        ).apply {
            // The two subpaths do not overlap: the dot spans y 11.501 to 14.001 and the hook spans
            // y 2.001 to 10.498. So the NonZero fill rule gives the same result an even-odd rule
            // would here.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Four curves around the center (8.07, 12.751) draw the dot, each covering a
                // quarter turn with radius 1.25, since 9.32 minus 8.07 is 1.25.
                moveTo(8.07f, 11.501f)
                curveTo(8.761f, 11.501f, 9.32f, 12.061f, 9.32f, 12.751f)
                curveTo(9.32f, 13.441f, 8.761f, 14.001f, 8.07f, 14.001f)
                curveTo(7.38f, 14.001f, 6.82f, 13.441f, 6.82f, 12.751f)
                curveTo(6.82f, 12.061f, 7.38f, 11.501f, 8.07f, 11.501f)
                close()
                // The second subpath starts at the top of the hook, (8.07, 2.001). The horizontal
                // steps that cut the two stroke ends are each 1.5 units wide: 8.82 to 7.32 at the
                // foot and 5.5 to 4.0 at the left end.
                moveTo(8.07f, 2.001f)
                curveTo(8.991f, 2.001f, 9.972f, 2.196f, 10.748f, 2.677f)
                curveTo(11.555f, 3.177f, 12.14f, 3.994f, 12.141f, 5.123f)
                verticalLineTo(5.462f)
                curveTo(12.135f, 5.825f, 12.094f, 6.255f, 11.872f, 6.695f)
                curveTo(11.616f, 7.202f, 11.161f, 7.656f, 10.456f, 8.147f)
                lineTo(10.138f, 8.361f)
                curveTo(9.395f, 8.842f, 9.12f, 9.111f, 8.99f, 9.34f)
                curveTo(8.869f, 9.553f, 8.82f, 9.822f, 8.82f, 10.498f)
                horizontalLineTo(7.32f)
                curveTo(7.32f, 9.818f, 7.352f, 9.187f, 7.687f, 8.599f)
                curveTo(8.012f, 8.026f, 8.568f, 7.59f, 9.323f, 7.102f)
                lineTo(9.606f, 6.911f)
                curveTo(10.211f, 6.488f, 10.437f, 6.21f, 10.533f, 6.02f)
                curveTo(10.639f, 5.811f, 10.641f, 5.629f, 10.641f, 5.124f)
                lineTo(10.629f, 4.932f)
                curveTo(10.576f, 4.502f, 10.341f, 4.189f, 9.958f, 3.952f)
                curveTo(9.49f, 3.662f, 8.809f, 3.501f, 8.07f, 3.501f)
                curveTo(7.3f, 3.501f, 6.645f, 3.634f, 6.203f, 3.929f)
                curveTo(5.815f, 4.188f, 5.5f, 4.63f, 5.5f, 5.518f)
                horizontalLineTo(4.0f)
                curveTo(4.0f, 4.193f, 4.515f, 3.252f, 5.371f, 2.681f)
                curveTo(6.174f, 2.145f, 7.181f, 2.001f, 8.07f, 2.001f)
                close()
            }
        }.build()

        // This return is reached only after the assignment above, so the non-null assertion holds
        // here.
        return _QuestionOutlineSm!!
    }

private var _QuestionOutlineSm: ImageVector? = null
