/*
 * Builds the WordDark icon once, on first read, and caches it in _word_dark so later reads return
 * the same ImageVector. It draws an opaque rounded square in a 40 by 40 viewport and paints one
 * white W-shaped polygon over it.
 */
package app.icons2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import ig.IconScope

// ── WordDark ──────────────────────────────────────────────────────────────────
private var _word_dark: ImageVector? = null
val IconScope.WordDark: ImageVector get() {
    // Returns the cached vector if it exists. Only the first read falls through to build it.
    if (_word_dark != null) return _word_dark!!
    _word_dark = Builder(name = "WordDark", defaultWidth = 96.0.dp, defaultHeight = 96.0.dp,
        viewportWidth = 40f, viewportHeight = 40f).apply {
        group {
            // Same rounded square as the other icons: corners of radius 13.333, each drawn as one
            // cubic curve.
            path(fill = SolidColor(Color(0xFF629BF8)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(0f, 13.333f)
                curveTo(0f, 5.97f, 5.97f, 0f, 13.333f, 0f)
                horizontalLineTo(26.667f)
                curveTo(34.03f, 0f, 40f, 5.97f, 40f, 13.333f)
                verticalLineTo(26.667f)
                curveTo(40f, 34.03f, 34.03f, 40f, 26.667f, 40f)
                horizontalLineTo(13.333f)
                curveTo(5.97f, 40f, 0f, 34.03f, 0f, 26.667f)
                verticalLineTo(13.333f)
                close()
            }
            // The W spans x 11.283 to 28.718 and y 13.426 to 26.571, so its centre lands near (20,
            // 20). For example, (11.283 + 28.718) / 2 ≈ 20.0. The outline runs along the bottom
            // first, then back along the top.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 4f, pathFillType = NonZero) {
                moveTo(25.931f, 26.571f)
                horizontalLineTo(22.503f)
                lineTo(19.991f, 17.202f)
                lineTo(17.497f, 26.571f)
                horizontalLineTo(14.069f)
                lineTo(11.283f, 13.426f)
                horizontalLineTo(13.959f)
                lineTo(16.013f, 23.766f)
                lineTo(18.817f, 13.426f)
                horizontalLineTo(21.458f)
                lineTo(24.244f, 23.637f)
                lineTo(26.389f, 13.426f)
                horizontalLineTo(28.718f)
                // This segment already ends at the start point, so close() adds a zero-length
                // edge.
                lineTo(25.931f, 26.571f)
                close()
            }
        }
    }.build()
    // Safe to assert non-null here, because the branch above assigned the cache if it was empty.
    return _word_dark!!
}
