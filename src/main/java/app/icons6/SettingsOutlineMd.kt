/*
 * Supplies a 24 by 24 vector image as an IconGroup extension property, built on first access and
 * then returned from a file-private cache. A single black path has four subpaths: a toothed outer
 * outline, an inner outline about 2 units inside it, an ellipse around the centre, and a smaller
 * ellipse inside that. The outer outline and the larger ellipse wind clockwise, while the other
 * two wind counterclockwise. Under the NonZero rule, the result is a toothed ring with a separate
 * round ring in its middle.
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
import app.icons.IconGroup

/**
 * Holds the built image for this file only; null means it has not been built yet.
 */
private var icon: ImageVector? = null

public val IconGroup.SettingsOutlineMd: ImageVector
    get() {
        // Returns the cached image when present; the local copy lets the null check smart-cast.
        val current = icon
        if (current != null) return current

        // A 24-unit viewport drawn at 24 dp by default, so path coordinates read as dp at that
        // size.
        val built = ImageVector.Builder(
            name = "SettingsOutlineMd",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Black fill and no stroke; the stroke settings are inert while stroke is null.
            path(
                fill = SolidColor(Color(0xFF000000)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Companion.Butt,
                strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.Companion.NonZero,
            ) {
                // Outer outline, clockwise on screen, with six flat tooth tips: the top at y = 2,
                // the bottom at y = 22, and two on each side reaching x ≈ 2 or x = 22. Between the
                // two side teeth, the valley is a straight vertical edge (x = 20.247 on the right,
                // x = 3.753 on the left). The other four valleys are short cubics like this one.
                moveTo(15.525f, 4.76f)
                curveTo(
                    15.961f,
                    4.954f,
                    16.379f,
                    5.185f,
                    16.773f,
                    5.45f,
                )
                lineTo(19.938f, 5.27f)
                lineTo(22f, 8.73f)
                lineTo(20.247f, 11.3f)
                verticalLineTo(12.7f)
                lineTo(21.959f, 15.269f)
                lineTo(19.896f, 18.73f)
                lineTo(16.731f, 18.55f)
                curveTo(
                    16.337f,
                    18.815f,
                    15.92f,
                    19.046f,
                    15.484f,
                    19.24f,
                )
                lineTo(14.061f, 22f)
                horizontalLineTo(9.938f)
                lineTo(8.475f, 19.24f)
                curveTo(
                    8.039f,
                    19.046f,
                    7.621f,
                    18.815f,
                    7.227f,
                    18.55f,
                )
                lineTo(4.062f, 18.73f)
                lineTo(2f, 15.269f)
                lineTo(3.753f, 12.7f)
                verticalLineTo(11.3f)
                lineTo(2.041f, 8.73f)
                lineTo(4.104f, 5.27f)
                lineTo(7.268f, 5.45f)
                curveTo(
                    7.662f,
                    5.185f,
                    8.08f,
                    4.954f,
                    8.516f,
                    4.76f,
                )
                lineTo(9.938f, 2f)
                horizontalLineTo(14.061f)
                lineTo(15.525f, 4.76f)
                close()
                // Inner outline, run counterclockwise so that it cancels the outer one under
                // NonZero and leaves a band about 2 units wide. Its top tip lies at y = 4 and its
                // bottom tip at y = 20, 2 units inside the outer tips.
                moveTo(10.371f, 5.61f)
                lineTo(10.052f, 6.23f)
                lineTo(9.402f, 6.53f)
                curveTo(
                    9.075f,
                    6.677f,
                    8.761f,
                    6.851f,
                    8.464f,
                    7.05f,
                )
                lineTo(7.876f, 7.45f)
                horizontalLineTo(7.154f)
                lineTo(5.258f, 7.34f)
                lineTo(4.475f, 8.66f)
                lineTo(5.505f, 10.2f)
                lineTo(5.876f, 10.78f)
                lineTo(5.814f, 11.47f)
                curveTo(
                    5.773f,
                    11.822f,
                    5.773f,
                    12.178f,
                    5.814f,
                    12.53f,
                )
                lineTo(5.907f, 13.18f)
                lineTo(5.505f, 13.76f)
                lineTo(4.475f, 15.3f)
                lineTo(5.258f, 16.62f)
                lineTo(7.154f, 16.51f)
                horizontalLineTo(7.876f)
                lineTo(8.453f, 16.91f)
                curveTo(
                    8.75f,
                    17.109f,
                    9.064f,
                    17.282f,
                    9.392f,
                    17.43f,
                )
                lineTo(10.041f, 17.73f)
                lineTo(10.36f, 18.35f)
                lineTo(11.217f, 20f)
                horizontalLineTo(12.783f)
                lineTo(13.639f, 18.43f)
                lineTo(13.959f, 17.81f)
                lineTo(14.608f, 17.51f)
                curveTo(
                    14.936f,
                    17.363f,
                    15.249f,
                    17.189f,
                    15.546f,
                    16.99f,
                )
                lineTo(16.134f, 16.59f)
                horizontalLineTo(16.855f)
                lineTo(18.753f, 16.7f)
                lineTo(19.536f, 15.38f)
                lineTo(18.505f, 13.84f)
                lineTo(18.104f, 13.26f)
                lineTo(18.165f, 12.57f)
                curveTo(
                    18.206f,
                    12.218f,
                    18.206f,
                    11.862f,
                    18.165f,
                    11.51f,
                )
                lineTo(18.104f, 10.82f)
                lineTo(18.505f, 10.24f)
                lineTo(19.536f, 8.7f)
                lineTo(18.753f, 7.38f)
                lineTo(16.855f, 7.49f)
                horizontalLineTo(16.134f)
                lineTo(15.546f, 7.09f)
                curveTo(
                    15.249f,
                    6.891f,
                    14.936f,
                    6.717f,
                    14.608f,
                    6.57f,
                )
                lineTo(13.959f, 6.27f)
                lineTo(13.639f, 5.65f)
                lineTo(12.783f, 4f)
                horizontalLineTo(11.217f)
                lineTo(10.371f, 5.61f)
                close()
                // Ellipse centred on (12, 12) with a horizontal radius of 4.639 and a vertical
                // radius of 4.5, drawn as four cubics. Each control point sits about 0.552 of the
                // radius along the tangent, e.g. 14.562 − 12 = 2.562 ≈ 0.552 × 4.639, which is the
                // usual factor for a quarter ellipse. It runs clockwise, so it is filled.
                moveTo(12f, 7.5f)
                curveTo(14.562f, 7.5f, 16.639f, 9.515f, 16.639f, 12f)
                curveTo(16.639f, 14.485f, 14.562f, 16.5f, 12f, 16.5f)
                curveTo(9.438f, 16.5f, 7.36f, 14.485f, 7.36f, 12f)
                curveTo(7.36f, 9.515f, 9.438f, 7.5f, 12f, 7.5f)
                close()
                // Smaller ellipse with radii 2.577 and 2.5, built the same way (12 − 10.619 =
                // 1.381 ≈ 0.552 × 2.5). It runs counterclockwise, so it removes the centre of the
                // disc and leaves a ring.
                moveTo(12f, 9.5f)
                curveTo(10.577f, 9.5f, 9.423f, 10.619f, 9.423f, 12f)
                curveTo(9.423f, 13.381f, 10.577f, 14.5f, 12f, 14.5f)
                curveTo(13.423f, 14.5f, 14.577f, 13.381f, 14.577f, 12f)
                curveTo(14.577f, 10.619f, 13.423f, 9.5f, 12f, 9.5f)
                close()
            }
        }.build()

        // Caches the image so later reads skip the builder.
        icon = built
        return built
    }
