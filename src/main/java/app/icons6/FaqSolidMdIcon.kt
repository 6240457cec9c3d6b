/*
 * Builds a 24 by 24 dp filled circle with a question mark as a Compose ImageVector on the first
 * read of IconGroup.faqSolidMd, and returns the cached instance on later reads. The single black
 * path holds a disc and two subpaths, a dot and a question mark. Both wind opposite to the disc,
 * so under the NonZero rule their winding sums to zero. They show as cut-outs, and whatever lies
 * behind the icon shows through them.
 */
package app.icons6

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import icons.IconGroup
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.Color

/**
 * This is a separate field from the same-named one in the sibling icon files, because private
 * top-level declarations are scoped to their own file.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.faqSolidMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = ImageVector.Builder(
            "FaqSolidMd",
            Dp(24.0f),
            Dp(24.0f),
            24.0f,
            24.0f,
        ).apply {
            // Only the fill paints this icon: addPath below passes a null stroke with width 0. The
            // cap and join values therefore do not change how it looks.
            val fill = SolidColor(Color(0xFF000000))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathBuilder = PathBuilder().apply {
                // The disc has a radius of 10 and its centre at (12, 12). It runs clockwise on
                // screen and gives a winding of +1 over its whole area.
                moveTo(12.0f, 2.0f)
                curveTo(14.652f, 2.0f, 17.196f, 3.053f, 19.071f, 4.929f)
                curveTo(20.947f, 6.804f, 22.0f, 9.348f, 22.0f, 12.0f)
                curveTo(22.0f, 14.652f, 20.947f, 17.196f, 19.071f, 19.071f)
                curveTo(17.196f, 20.947f, 14.652f, 22.0f, 12.0f, 22.0f)
                curveTo(9.348f, 22.0f, 6.804f, 20.947f, 4.929f, 19.071f)
                curveTo(3.053f, 17.196f, 2.0f, 14.652f, 2.0f, 12.0f)
                curveTo(2.0f, 9.348f, 3.053f, 6.804f, 4.929f, 4.929f)
                curveTo(6.804f, 3.053f, 9.348f, 2.0f, 12.0f, 2.0f)
                close()

                // The dot has a radius of 1.75 and its centre at (12, 16.995). It is traced top,
                // left, bottom, right, against the disc, so it adds −1 and is cut out.
                moveTo(12.0f, 15.245f)
                curveTo(11.033f, 15.245f, 10.25f, 16.029f, 10.25f, 16.995f)
                curveTo(10.25f, 17.962f, 11.033f, 18.745f, 12.0f, 18.745f)
                curveTo(12.967f, 18.745f, 13.75f, 17.962f, 13.75f, 16.995f)
                curveTo(13.75f, 16.029f, 12.967f, 15.245f, 12.0f, 15.245f)
                close()

                // The question mark also runs against the disc, starting near (11.979, 5.5) and
                // heading left. Its stem spans x = 10.99 to 12.99 and ends at y = 13.5, about 1.75
                // above the dot's top at 15.245.
                moveTo(11.979f, 5.5f)
                curveTo(11.322f, 5.494f, 10.666f, 5.575f, 10.028f, 5.74f)
                curveTo(9.611f, 5.873f, 9.226f, 6.095f, 8.897f, 6.391f)
                curveTo(8.6f, 6.665f, 8.369f, 7.008f, 8.225f, 7.391f)
                curveTo(8.073f, 7.817f, 7.997f, 8.609f, 8.0f, 9.063f)
                // This is the flat bottom of the hook's left tip, 2.194 units wide, from x = 8.0
                // to 10.194.
                horizontalLineTo(10.194f)
                curveTo(10.19f, 8.879f, 10.217f, 8.355f, 10.273f, 8.181f)
                curveTo(10.323f, 8.005f, 10.418f, 7.844f, 10.54f, 7.71f)
                curveTo(10.951f, 7.386f, 11.34f, 7.248f, 11.993f, 7.248f)
                curveTo(12.646f, 7.248f, 13.019f, 7.386f, 13.44f, 7.721f)
                curveTo(13.563f, 7.854f, 13.675f, 8.015f, 13.726f, 8.19f)
                curveTo(13.777f, 8.366f, 13.803f, 8.548f, 13.804f, 8.73f)
                curveTo(13.818f, 9.045f, 13.743f, 9.357f, 13.589f, 9.63f)
                curveTo(13.449f, 9.857f, 13.275f, 10.06f, 13.072f, 10.231f)
                curveTo(12.86f, 10.413f, 12.634f, 10.58f, 12.398f, 10.731f)
                curveTo(12.148f, 10.882f, 11.918f, 11.066f, 11.716f, 11.28f)
                curveTo(11.505f, 11.503f, 11.33f, 11.76f, 11.199f, 12.04f)
                curveTo(11.056f, 12.398f, 10.975f, 12.783f, 10.99f, 13.17f)
                verticalLineTo(13.5f)
                horizontalLineTo(12.99f)
                verticalLineTo(13.16f)
                curveTo(12.988f, 13.048f, 13.014f, 12.936f, 13.054f, 12.831f)
                curveTo(13.094f, 12.726f, 13.154f, 12.631f, 13.231f, 12.551f)
                curveTo(13.398f, 12.363f, 13.546f, 12.198f, 13.755f, 12.061f)
                lineTo(14.477f, 11.551f)
                curveTo(14.745f, 11.365f, 14.99f, 11.146f, 15.208f, 10.9f)
                curveTo(15.473f, 10.61f, 15.68f, 10.269f, 15.815f, 9.896f)
                curveTo(15.951f, 9.524f, 16.013f, 9.128f, 15.998f, 8.73f)
                curveTo(16.001f, 8.277f, 15.925f, 7.826f, 15.773f, 7.4f)
                curveTo(15.625f, 7.019f, 15.396f, 6.677f, 15.101f, 6.4f)
                curveTo(14.762f, 6.096f, 14.362f, 5.871f, 13.93f, 5.74f)
                curveTo(13.292f, 5.576f, 12.637f, 5.495f, 11.979f, 5.5f)
                close()
            }
            // 14336 leaves the last three float parameters at their defaults
            addPath(
                pathBuilder.nodes,
                pathFillType,
                "",
                fill,
                1.0f,
                null,
                1.0f,
                0.0f,
                strokeLineCap,
                strokeLineJoin,
                4.0f,
            )
        }
            .build()

        // The !! is needed because the cache is a mutable top-level var, which Kotlin will not
        // smart-cast after the null check.
        return cachedIcon!!
    }
