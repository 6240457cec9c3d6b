/*
 * Builds a rounded-square badge with a simple picture motif as a Compose ImageVector, behind an
 * IconScope extension getter that caches the first build in a file-private variable. Inside one
 * group it draws a background square first. It then draws a shape with a zigzag top along the
 * bottom and a circle near the top-left, and these two share one fill. The receiver is unused, so
 * all IconScope values share the cached vector.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconsets.IconScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin

/**
 * Private to this file, so its name can repeat in other icon files; it stays null until the first
 * getter call.
 */
private var cachedIcon: ImageVector? = null

/**
 * 40x40 vector icon, built on first access and cached.
 */
@Suppress("ObjectPropertyName")
val IconScope.ImageDark: ImageVector
    get() {
        // The local copy is needed for the smart cast, since Kotlin does not smart-cast a mutable
        // top-level var after a null check.
        val cached = cachedIcon
        if (cached != null) return cached

        val icon = ImageVector.Builder(
            name = "ImageDark",
            defaultWidth = 96.0f.dp,
            defaultHeight = 96.0f.dp,
            viewportWidth = 40.0f,
            viewportHeight = 40.0f
        ).apply {
            // Identity rotation, scale and translation, plus EmptyPath, which applies no clip,
            // leave the children at their own coordinates; the group only nests them.
            group(
                name = "",
                rotate = 0.0f,
                pivotX = 0.0f,
                pivotY = 0.0f,
                scaleX = 1.0f,
                scaleY = 1.0f,
                translationX = 0.0f,
                translationY = 0.0f,
                clipPathData = EmptyPath
            ) {
                path(
                    fill = SolidColor(Color(4281910749L)),
                    fillAlpha = 1.0f,
                    strokeLineMiter = 4.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Corner radius 13.333: the control offset is 13.333 × 0.5523 ≈ 7.364, so the
                    // control points sit near 5.97 and 34.03.
                    moveTo(0.0f, 13.333f)
                    curveTo(0.0f, 5.97f, 5.97f, 0.0f, 13.333f, 0.0f)
                    horizontalLineTo(26.667f)
                    curveTo(34.03f, 0.0f, 40.0f, 5.97f, 40.0f, 13.333f)
                    verticalLineTo(26.667f)
                    curveTo(40.0f, 34.03f, 34.03f, 40.0f, 26.667f, 40.0f)
                    horizontalLineTo(13.333f)
                    curveTo(5.97f, 40.0f, 0.0f, 34.03f, 0.0f, 26.667f)
                    verticalLineTo(13.333f)
                    close()
                }

                path(
                    fill = SolidColor(Color(4294967295L)),
                    fillAlpha = 1.0f,
                    strokeLineMiter = 4.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The left side drops to (6.667, 29.522) and the bottom corners are rounded
                    // with radii of about 3.81 and 5.05. The top edge then zigzags back through
                    // (25.926, 19.999) and (18.519, 27.618) to the start.
                    moveTo(10.37f, 24.761f)
                    lineTo(6.667f, 29.522f)
                    curveTo(6.667f, 31.626f, 8.372f, 33.332f, 10.476f, 33.332f)
                    horizontalLineTo(28.288f)
                    curveTo(31.075f, 33.332f, 33.333f, 31.073f, 33.333f, 28.287f)
                    verticalLineTo(23.808f)
                    lineTo(25.926f, 19.999f)
                    lineTo(18.519f, 27.618f)
                    lineTo(10.37f, 24.761f)
                    close()
                }

                path(
                    fill = SolidColor(Color(4294967295L)),
                    fillAlpha = 1.0f,
                    strokeLineMiter = 4.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Circle of radius 5 centred at (13.333, 13.332); the control offset of 5 ×
                    // 0.5523 ≈ 2.762 gives 16.095 and 10.572.
                    moveTo(18.333f, 13.332f)
                    curveTo(18.333f, 16.094f, 16.095f, 18.332f, 13.333f, 18.332f)
                    curveTo(10.572f, 18.332f, 8.333f, 16.094f, 8.333f, 13.332f)
                    curveTo(8.333f, 10.571f, 10.572f, 8.332f, 13.333f, 8.332f)
                    curveTo(16.095f, 8.332f, 18.333f, 10.571f, 18.333f, 13.332f)
                    close()
                }
            }
        }.build()

        // Saved before returning so later reads get this same vector without rebuilding.
        cachedIcon = icon
        return icon
    }
