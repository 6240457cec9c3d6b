/*
 * Builds a 24 by 24 dp filled warning disc as a Compose ImageVector on the first read of
 * IconGroup.warningSolidMd, and returns the same cached instance afterwards. Its one black path
 * holds a disc and two subpaths wound the opposite way, an exclamation bar and its dot. The
 * NonZero rule cuts both out of the disc.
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
 * This cache is file-private, so the same-named caches in the sibling icon files are separate
 * fields.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.warningSolidMd: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = ImageVector.Builder(
            "WarningSolidMd",
            Dp(24.0f),
            Dp(24.0f),
            24.0f,
            24.0f,
        ).apply {
            val fill = SolidColor(Color(0xFF000000))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            val pathBuilder = PathBuilder().apply {
                // The disc has a radius of 10 around (12, 12) and runs clockwise on screen.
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

                // The dot has a radius of 1.75 and its centre at (12, 17.25). It is wound the
                // other way, heading left first, so it is cut out.
                moveTo(12.0f, 15.5f)
                curveTo(11.033f, 15.5f, 10.25f, 16.284f, 10.25f, 17.25f)
                curveTo(10.25f, 18.216f, 11.033f, 19.0f, 12.0f, 19.0f)
                curveTo(12.967f, 19.0f, 13.75f, 18.216f, 13.75f, 17.25f)
                curveTo(13.75f, 16.284f, 12.967f, 15.5f, 12.0f, 15.5f)
                close()

                // The bar tapers from y = 6 to 14: it is 3 units wide at the top (10.5 to 13.5)
                // and 2 at the bottom (11 to 13). Tracing down, right and then up gives a signed
                // area opposite to the disc's, so the bar is also a hole. It leaves a 1.5 gap
                // above the dot.
                moveTo(10.5f, 6.0f)
                lineTo(11.0f, 14.0f)
                horizontalLineTo(13.0f)
                lineTo(13.5f, 6.0f)
                horizontalLineTo(10.5f)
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

        // The !! is needed because a mutable top-level var cannot be smart-cast; the field was
        // assigned just above.
        return cachedIcon!!
    }
