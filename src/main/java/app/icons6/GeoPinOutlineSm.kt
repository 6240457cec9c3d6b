/*
 * Builds a 16 by 16 map-pin outline as a Compose ImageVector on the first read and returns that
 * same instance on every later read. One black path holds three subpaths: the pin body, a hole
 * inside it and a dot in the hole. Under the non-zero fill rule, each subpath's winding direction
 * decides whether it adds to or cancels the fill.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Private to this file, so every icon file can hold its own cache under the same name. It stays
 * null until the first read.
 */
private var cachedIcon: ImageVector? = null

@Suppress("ObjectPropertyName", "unused", "UnusedReceiverParameter")
val IconGroup.GeoPinOutlineSm: ImageVector
    get() {
        if (cachedIcon == null) {
            cachedIcon = ImageVector.Builder(
                name = "GeoPinOutlineSm",
                defaultWidth = 16.dp,
                defaultHeight = 16.dp,
                viewportWidth = 16.0f,
                viewportHeight = 16.0f,
            ).apply {
                addPath(
                    pathData = PathBuilder().run {
                        // Outer pin, clockwise on screen: from the top centre (7.778, 0) down the
                        // right side to a flat base 1.5 wide at y 14.75, then back up the left
                        // side, spanning x 1.5 to 14.056.
                        moveTo(7.778f, 0.0f)
                        curveTo(11.165f, 0.0f, 14.056f, 2.777f, 14.056f, 6.339f)
                        curveTo(14.056f, 9.902f, 11.546f, 11.389f, 10.604f, 12.178f)
                        curveTo(10.101f, 12.6f, 9.555f, 13.103f, 9.141f, 13.604f)
                        curveTo(8.697f, 14.142f, 8.528f, 14.533f, 8.528f, 14.75f)
                        horizontalLineTo(7.027f)
                        curveTo(7.027f, 14.533f, 6.859f, 14.142f, 6.415f, 13.604f)
                        curveTo(6.001f, 13.103f, 5.455f, 12.6f, 4.951f, 12.178f)
                        curveTo(4.01f, 11.389f, 1.5f, 9.903f, 1.5f, 6.339f)
                        curveTo(1.5f, 2.777f, 4.391f, 0.0f, 7.778f, 0.0f)
                        close()
                        // Inner edge, inset 1.5 from the outer one and narrowing to a point at
                        // (7.777, 12.911). It runs counter-clockwise, so its winding cancels the
                        // outer one and the inside is left empty.
                        moveTo(7.777f, 1.5f)
                        curveTo(5.211f, 1.5f, 3.0f, 3.614f, 3.0f, 6.339f)
                        curveTo(3.0f, 9.061f, 4.785f, 10.081f, 5.915f, 11.028f)
                        curveTo(6.447f, 11.474f, 7.073f, 12.045f, 7.572f, 12.649f)
                        curveTo(7.641f, 12.733f, 7.709f, 12.821f, 7.777f, 12.911f)
                        curveTo(7.845f, 12.820f, 7.915f, 12.733f, 7.983f, 12.649f)
                        curveTo(8.483f, 12.045f, 9.109f, 11.474f, 9.641f, 11.028f)
                        curveTo(10.771f, 10.081f, 12.556f, 9.061f, 12.556f, 6.339f)
                        curveTo(12.556f, 3.614f, 10.344f, 1.5f, 7.777f, 1.5f)
                        close()
                        // Centre dot, a clockwise circle of radius 2 about (7.777, 6.25), which
                        // winds back to non-zero inside the hole and is filled.
                        moveTo(7.777f, 4.25f)
                        curveTo(8.882f, 4.25f, 9.777f, 5.145f, 9.777f, 6.25f)
                        curveTo(9.777f, 7.355f, 8.882f, 8.25f, 7.777f, 8.25f)
                        curveTo(6.673f, 8.25f, 5.777f, 7.355f, 5.777f, 6.25f)
                        curveTo(5.777f, 5.145f, 6.673f, 4.25f, 7.777f, 4.25f)
                        close()
                    }.nodes,
                    fill = SolidColor(Color(0xFF000000)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                )
            }
                .build()
        }
        // Non-null here, because the branch above assigns it whenever it was still null.
        return cachedIcon!!
    }
