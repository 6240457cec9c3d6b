/*
 * Builds a 16 by 16 dp pencil icon as a Compose ImageVector the first time IconGroup.editOutlineSm
 * is read, and returns that same instance on every later read. The getter checks the file's cache
 * field. If the field is empty, it runs ImageVector.Builder with one black-filled path of three
 * subpaths, stores the result and returns it. The outer subpath traces the pencil. The two inner
 * subpaths run the opposite way, so the NonZero fill rule turns them into holes and leaves only an
 * outline.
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
 * A private top-level declaration is visible only inside its file, so each icon file in this
 * package keeps its own cache under the same name without a clash.
 */
private var cachedIcon: ImageVector? = null

public val IconGroup.editOutlineSm: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!
        // 224 leaves the last three builder parameters at their defaults
        cachedIcon = ImageVector.Builder(
            "EditOutlineSm",
            Dp(16.0f),
            Dp(16.0f),
            16.0f,
            16.0f,
        ).apply {
            val fill = SolidColor(Color(0xFF000000))
            val strokeLineCap = StrokeCap.Butt
            val strokeLineJoin = StrokeJoin.Miter
            val pathFillType = PathFillType.NonZero
            // The viewport equals the dp size, so one path unit is one dp. The outer subpath runs
            // clockwise on screen: over the rounded head at the upper right, down to the tip,
            // whose edges lie at y = 15 and x = 1, and back up.
            val pathBuilder = PathBuilder().apply {
                moveTo(10.033f, 1.97f)
                curveTo(10.942f, 1.254f, 12.223f, 1.256f, 13.13f, 1.974f)
                curveTo(13.244f, 2.064f, 13.366f, 2.185f, 13.609f, 2.428f)
                curveTo(13.853f, 2.672f, 13.975f, 2.794f, 14.065f, 2.908f)
                curveTo(14.785f, 3.818f, 14.783f, 5.104f, 14.063f, 6.013f)
                curveTo(13.972f, 6.127f, 13.849f, 6.249f, 13.604f, 6.492f)
                lineTo(5.06f, 15.0f)
                horizontalLineTo(2.001f)
                lineTo(1.001f, 14.001f)
                lineTo(1.0f, 10.94f)
                lineTo(9.554f, 2.424f)
                curveTo(9.797f, 2.181f, 9.919f, 2.06f, 10.033f, 1.97f)
                close()

                // This is the body hole, inset 1.5 from the outer edges (bottom 15 against 13.5,
                // left 1 against 2.5). It runs down, right and then back up, against the outer
                // winding, so NonZero sums it to zero and leaves it unfilled.
                moveTo(2.5f, 11.564f)
                lineTo(2.501f, 13.379f)
                lineTo(2.622f, 13.5f)
                horizontalLineTo(4.44f)
                lineTo(10.289f, 7.677f)
                lineTo(8.351f, 5.738f)
                lineTo(2.5f, 11.564f)
                close()

                // This is the head hole, also wound against the outer subpath. Its edge from
                // (9.414, 4.68) to (11.352, 6.618) runs parallel to the body hole's edge from
                // (8.351, 5.738) to (10.289, 7.677), about 1.5 units away across the 45° line.
                // That leaves a filled band as wide as the outline between head and body.
                moveTo(12.2f, 3.149f)
                curveTo(11.837f, 2.862f, 11.325f, 2.862f, 10.961f, 3.148f)
                curveTo(10.932f, 3.171f, 10.885f, 3.215f, 10.612f, 3.486f)
                lineTo(9.414f, 4.68f)
                lineTo(11.352f, 6.618f)
                lineTo(12.546f, 5.43f)
                curveTo(12.821f, 5.156f, 12.865f, 5.109f, 12.888f, 5.08f)
                curveTo(13.176f, 4.717f, 13.176f, 4.203f, 12.889f, 3.839f)
                curveTo(12.866f, 3.81f, 12.823f, 3.762f, 12.549f, 3.488f)
                curveTo(12.276f, 3.215f, 12.229f, 3.172f, 12.2f, 3.149f)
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

        // The !! is required because a mutable top-level var cannot be smart-cast; the assignment
        // above has just set it.
        return cachedIcon!!
    }
