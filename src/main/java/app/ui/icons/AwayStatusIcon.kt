/*
 * Builds a 24 by 24 ImageVector on first read: a filled circle carrying a question-mark-like
 * glyph. It keeps the result in a file-private _builtIcon so later reads return the same object.
 * The first path is the disc, and the second and third are drawn after it, so they paint over it.
 * The receiver CalendarType is never read.
 */
package app.ui.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import calendar.CalendarType

/**
 * Being private to this file, this cache is separate from the same-named caches in the other icon
 * files. Null means not yet built.
 */
private var _builtIcon: ImageVector? = null

val CalendarType.AwayStatusIcon: ImageVector
    get() {
        // On a hit the getter returns straight away and the builder below never runs.
        _builtIcon?.let {return it}

        val builtIcon = ImageVector.Builder(
            name = "Away",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0xFFF59E0B)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Circle of radius 12 around (12, 12), traced as four quarter curves whose control
                // points sit 6.6274 (12 times about 0.5523) from each endpoint.
                moveTo(0f, 12f)
                curveTo(0f, 5.3726f, 5.3726f, 0f, 12f, 0f)
                curveTo(18.6274f, 0f, 24f, 5.3726f, 24f, 12f)
                curveTo(24f, 18.6274f, 18.6274f, 24f, 12f, 24f)
                curveTo(5.3726f, 24f, 0f, 18.6274f, 0f, 12f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // One closed outline traces the hook. It runs along the outer arc over the top
                // from right to left, then a 2.19-unit step at y 9.56 onto the inner edge. The
                // inner curve leads back down to the stem, which ends flat at y 14 between x 10.99
                // and 12.99. The outer right side then climbs back to the start.
                moveTo(15.7734f, 7.9003f)
                curveTo(15.6255f, 7.5192f, 15.3955f, 7.1774f, 15.1005f, 6.9003f)
                curveTo(14.7615f, 6.596f, 14.3622f, 6.3709f, 13.9301f, 6.2403f)
                curveTo(13.2923f, 6.0764f, 12.6369f, 5.9957f, 11.9794f, 6.0003f)
                curveTo(11.3219f, 5.9941f, 10.6663f, 6.0748f, 10.0288f, 6.2403f)
                curveTo(9.6113f, 6.3731f, 9.2258f, 6.5946f, 8.8974f, 6.8903f)
                curveTo(8.5995f, 7.1648f, 8.3689f, 7.5074f, 8.2244f, 7.8903f)
                curveTo(8.0726f, 8.3163f, 7.9967f, 9.1092f, 8.0001f, 9.5627f)
                horizontalLineTo(10.1946f)
                curveTo(10.1904f, 9.3794f, 10.2168f, 8.8545f, 10.2726f, 8.6803f)
                curveTo(10.3236f, 8.5048f, 10.4179f, 8.3439f, 10.5401f, 8.2103f)
                curveTo(10.9512f, 7.8863f, 11.3394f, 7.7485f, 11.9929f, 7.7485f)
                curveTo(12.6463f, 7.7485f, 13.0189f, 7.8856f, 13.4401f, 8.2203f)
                curveTo(13.5622f, 8.3539f, 13.6742f, 8.5148f, 13.7253f, 8.6903f)
                curveTo(13.7764f, 8.8656f, 13.8026f, 9.0474f, 13.8033f, 9.2303f)
                curveTo(13.8171f, 9.5452f, 13.7426f, 9.8575f, 13.5887f, 10.1303f)
                curveTo(13.4488f, 10.3574f, 13.2743f, 10.56f, 13.0718f, 10.7303f)
                curveTo(12.8591f, 10.9129f, 12.6342f, 11.0799f, 12.3988f, 11.2303f)
                curveTo(12.1483f, 11.3815f, 11.9186f, 11.5665f, 11.7161f, 11.7803f)
                curveTo(11.5046f, 12.0032f, 11.33f, 12.2599f, 11.1992f, 12.5403f)
                curveTo(11.0556f, 12.8982f, 10.9751f, 13.2837f, 10.9901f, 13.6703f)
                verticalLineTo(14.0003f)
                horizontalLineTo(12.9901f)
                verticalLineTo(13.6603f)
                curveTo(12.9878f, 13.5478f, 13.0135f, 13.436f, 13.0537f, 13.3313f)
                curveTo(13.0939f, 13.2266f, 13.1539f, 13.1311f, 13.2304f, 13.0503f)
                curveTo(13.3974f, 12.8625f, 13.546f, 12.6978f, 13.7545f, 12.5603f)
                lineTo(14.4763f, 12.0503f)
                curveTo(14.7445f, 11.8643f, 14.99f, 11.6461f, 15.2078f, 11.4003f)
                curveTo(15.4731f, 11.1104f, 15.6796f, 10.7692f, 15.8153f, 10.3967f)
                curveTo(15.9509f, 10.0241f, 16.0129f, 9.6277f, 15.9978f, 9.2303f)
                curveTo(16.0012f, 8.7768f, 15.9252f, 8.3263f, 15.7734f, 7.9003f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The dot is a circle of radius 1.5 centered at (11.99, 16.4985), with control
                // points 0.8284 (1.5 times 0.5523) from each endpoint. Its top at y 14.9985 leaves
                // about one unit of gap below the stem's end at y 14.
                moveTo(13.4901f, 16.4985f)
                curveTo(13.4901f, 17.3269f, 12.8185f, 17.9985f, 11.9901f, 17.9985f)
                curveTo(11.1617f, 17.9985f, 10.4901f, 17.3269f, 10.4901f, 16.4985f)
                curveTo(10.4901f, 15.6701f, 11.1617f, 14.9985f, 11.9901f, 14.9985f)
                curveTo(12.8185f, 14.9985f, 13.4901f, 15.6701f, 13.4901f, 16.4985f)
                close()
            }
        }.build()

        // The cache is written only after build() returns, so if building threw, it stays null and
        // the next read tries again.
        _builtIcon = builtIcon
        return builtIcon
    }
