/*
 * Builds black vector icons on a square viewport and caches each one in a shared map under its
 * name, so every later read returns the same ImageVector. The path helpers take the side length
 * and scale fractional coordinates to it, so one shape serves the 8, 12, 16 and 24 unit sizes.
 * Icon properties pass a name, side, stroke width and drawing block to glyph. The avatar
 * placeholder builds its own two-colour vector but stores it in the same map.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.icons.IconGroup

// Plain glyphs for the icons the screens name that have no artwork of their own: strokes on a
// square viewport, built once per name and kept.
private val glyphs = HashMap<String, ImageVector>()

/**
 * Returns the cached vector for name or builds it. Side sets both the dp size and the viewport, so
 * one viewport unit is one dp. With fill, the path is filled black and has no stroke; otherwise it
 * is stroked black at width stroke and has no fill. The key is only the name, so a later call with
 * the same name but a different side or drawing returns the first result.
 */
internal fun glyph(name: String, side: Float, stroke: Float, fill: Boolean = false, draw: PathBuilder.() -> Unit): ImageVector =
    glyphs.getOrPut(name) {
        ImageVector.Builder(
            name = name,
            defaultWidth = side.dp,
            defaultHeight = side.dp,
            viewportWidth = side,
            viewportHeight = side,
        ).apply {
            // Round caps and joins only matter for stroked glyphs. A filled glyph gets no stroke
            // brush, and its callers pass 0 as the width.
            path(
                fill = if (fill) SolidColor(Color(0xFF000000)) else null,
                stroke = if (fill) null else SolidColor(Color(0xFF000000)),
                strokeLineWidth = stroke,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathBuilder = draw,
            )
        }.build()
    }

/**
 * A check mark scaled to side s. For s = 16 it runs from (3.2, 8.32) down to (6.72, 11.52) and up
 * to (12.8, 4.8).
 */
private fun PathBuilder.tick(s: Float) {
    moveTo(s * 0.2f, s * 0.52f)
    lineTo(s * 0.42f, s * 0.72f)
    lineTo(s * 0.8f, s * 0.3f)
}

/**
 * Internal so the circled minus in app.icons can reuse it. It draws a mid-height bar from 22% to
 * 78% of s, which is 5.28 to 18.72 at s = 24.
 */
internal fun PathBuilder.minus(s: Float) {
    moveTo(s * 0.22f, s * 0.5f)
    lineTo(s * 0.78f, s * 0.5f)
}

/**
 * Two arms that meet at the tip, with all values as fractions of s. A tipX below fromX points
 * left; for s = 24, 0.62 and 0.38 give (14.88, 6) to (9.12, 12) to (14.88, 18).
 */
private fun PathBuilder.chevron(s: Float, fromX: Float, tipX: Float, fromY: Float = 0.25f, tipY: Float = 0.5f, toY: Float = 0.75f) {
    moveTo(s * fromX, s * fromY)
    lineTo(s * tipX, s * tipY)
    lineTo(s * fromX, s * toY)
}

/**
 * A closed rounded square inset 10% of s on each side. For s = 24 the straight edges run from 4.8
 * to 19.2 inside the box 2.4 to 21.6. Closing the path lets the fill cover it.
 */
private fun PathBuilder.backing(s: Float) {
    moveTo(s * 0.2f, s * 0.1f)
    lineTo(s * 0.8f, s * 0.1f)
    curveTo(s * 0.86f, s * 0.1f, s * 0.9f, s * 0.14f, s * 0.9f, s * 0.2f)
    lineTo(s * 0.9f, s * 0.8f)
    curveTo(s * 0.9f, s * 0.86f, s * 0.86f, s * 0.9f, s * 0.8f, s * 0.9f)
    lineTo(s * 0.2f, s * 0.9f)
    curveTo(s * 0.14f, s * 0.9f, s * 0.1f, s * 0.86f, s * 0.1f, s * 0.8f)
    lineTo(s * 0.1f, s * 0.2f)
    curveTo(s * 0.1f, s * 0.14f, s * 0.14f, s * 0.1f, s * 0.2f, s * 0.1f)
    close()
}

/**
 * Each size pairs its side with its own stroke width: 2 at 24, 1.5 at 16, 1.25 at 12 and 1 at 8.
 * The helper gets the same side, so the shape fits the viewport.
 */
val IconGroup.TickOutlineSm: ImageVector get() = glyph("TickOutlineSm", 16f, 1.5f) { tick(16f) }
val IconGroup.TickOutlineXs: ImageVector get() = glyph("TickOutlineXs", 12f, 1.25f) { tick(12f) }
val IconGroup.TickOutlineXxs: ImageVector get() = glyph("TickOutlineXxs", 8f, 1f) { tick(8f) }
val IconGroup.MinusOutlineSm: ImageVector get() = glyph("MinusOutlineSm", 16f, 1.5f) { minus(16f) }
val IconGroup.MinusOutlineXs: ImageVector get() = glyph("MinusOutlineXs", 12f, 1.25f) { minus(12f) }
val IconGroup.MinusOutlineXxs: ImageVector get() = glyph("MinusOutlineXxs", 8f, 1f) { minus(8f) }
val IconGroup.TickBacking: ImageVector get() = glyph("TickBacking", 24f, 0f, fill = true) { backing(24f) }
val IconGroup.ChevronLeftOutlineMd: ImageVector get() = glyph("ChevronLeftOutlineMd", 24f, 2f) { chevron(24f, 0.62f, 0.38f) }
val IconGroup.ChevronLeftOutlineSm: ImageVector get() = glyph("ChevronLeftOutlineSm", 16f, 1.5f) { chevron(16f, 0.62f, 0.38f) }
/**
 * Offset chevrons put the arms at the centre line (0.5) and the tip 0.24 of the side further out,
 * so the shape sits off-centre.
 */
val IconGroup.ChevronOffsetLeftOutlineMd: ImageVector get() = glyph("ChevronOffsetLeftOutlineMd", 24f, 2f) { chevron(24f, 0.5f, 0.26f) }
val IconGroup.ChevronOffsetRightOutlineSm: ImageVector get() = glyph("ChevronOffsetRightOutlineSm", 16f, 1.5f) { chevron(16f, 0.5f, 0.74f) }
/**
 * Drawn inline because it points down. Arms sit at 38% of the height and the tip at 62%, giving
 * (3, 4.56) to (6, 7.44) to (9, 4.56) at side 12.
 */
val IconGroup.ChevronBottomOutlineXs: ImageVector get() =
    glyph("ChevronBottomOutlineXs", 12f, 1.25f) {
        moveTo(12f * 0.25f, 12f * 0.38f)
        lineTo(12f * 0.5f, 12f * 0.62f)
        lineTo(12f * 0.75f, 12f * 0.38f)
    }
/**
 * A lens of radius 6.5 centred at (10.5, 10.5), drawn as two half arcs from its top, plus a handle
 * from (15.5, 15.5) to (20, 20).
 */
val IconGroup.SearchOutlineMd: ImageVector get() =
    glyph("SearchOutlineMd", 24f, 2f) {
        moveTo(10.5f, 4f)
        arcToRelative(6.5f, 6.5f, 0f, true, true, 0f, 13f)
        arcToRelative(6.5f, 6.5f, 0f, true, true, 0f, -13f)
        moveTo(15.5f, 15.5f)
        lineTo(20f, 20f)
    }
/**
 * A radius-9 dial centred at (12, 12), with hands from (12, 7) to the centre and on to (15.5, 14).
 */
val IconGroup.TimeOutlineMd: ImageVector get() =
    glyph("TimeOutlineMd", 24f, 2f) {
        moveTo(12f, 3f)
        arcToRelative(9f, 9f, 0f, true, true, 0f, 18f)
        arcToRelative(9f, 9f, 0f, true, true, 0f, -18f)
        moveTo(12f, 7f)
        lineTo(12f, 12f)
        lineTo(15.5f, 14f)
    }

/** The grey head-and-shoulders an avatar shows until its picture is known. */
fun IconGroup.getAvatarNotLoaded(): ImageVector =
    glyphs.getOrPut("AvatarNotLoaded") {
        // Built without glyph because it needs two differently coloured fills, not one black path.
        // It still shares the glyphs map.
        ImageVector.Builder(
            name = "AvatarNotLoaded",
            defaultWidth = 40.dp,
            defaultHeight = 40.dp,
            viewportWidth = 40f,
            viewportHeight = 40f,
        ).apply {
            path(fill = SolidColor(Color(0xFFE1E3E7))) {
                moveTo(20f, 0f)
                arcToRelative(20f, 20f, 0f, true, true, 0f, 40f)
                arcToRelative(20f, 20f, 0f, true, true, 0f, -40f)
                close()
            }
            // The head is a radius-6.5 disc centred at (20, 15.5). The shoulders are a closed
            // curve from (8, 34) to (32, 34) that rises to y 24.5.
            path(fill = SolidColor(Color(0xFF9799A3))) {
                moveTo(20f, 9f)
                arcToRelative(6.5f, 6.5f, 0f, true, true, 0f, 13f)
                arcToRelative(6.5f, 6.5f, 0f, true, true, 0f, -13f)
                close()
                moveTo(8f, 34f)
                curveTo(10f, 27f, 14.5f, 24.5f, 20f, 24.5f)
                curveTo(25.5f, 24.5f, 30f, 27f, 32f, 34f)
                curveTo(29f, 36.5f, 24.7f, 38f, 20f, 38f)
                curveTo(15.3f, 38f, 11f, 36.5f, 8f, 34f)
                close()
            }
        }.build()
    }

/** The same icons called as functions of their group. */
fun AvatarNotLoaded(group: IconGroup): ImageVector = group.getAvatarNotLoaded()

fun CalendarSolidMd(group: IconGroup): ImageVector = group.CalendarSolidMd

/**
 * A circle of radius r around (cx, cy), drawn as two half arcs from its top point. Closing each
 * subpath lets several circles follow one another in one filled path.
 */
private fun PathBuilder.circle(cx: Float, cy: Float, r: Float) {
    moveTo(cx, cy - r)
    arcToRelative(r, r, 0f, true, true, 0f, 2 * r)
    arcToRelative(r, r, 0f, true, true, 0f, -2 * r)
    close()
}

val IconGroup.TickOutlineMd: ImageVector get() = glyph("TickOutlineMd", 24f, 2f) { tick(24f) }
val IconGroup.MoreHorizontalOutlineMd: ImageVector get() =
    glyph("MoreHorizontalOutlineMd", 24f, 0f, fill = true) { circle(6f, 12f, 1.75f); circle(12f, 12f, 1.75f); circle(18f, 12f, 1.75f) }
/**
 * Cached under MoreHorizontalOutlineSm, so the cache key differs from the property name.
 */
val IconGroup.MoreHorizontalOutlineSmIcon: ImageVector get() =
    glyph("MoreHorizontalOutlineSm", 16f, 0f, fill = true) { circle(4f, 8f, 1.25f); circle(8f, 8f, 1.25f); circle(12f, 8f, 1.25f) }
/**
 * Cached under LocationOutlineMd. Two curves rise from the pin tip at (12, 21) to a radius-7 half
 * circle over the top, and a ring of radius 2.5 sits inside.
 */
val IconGroup.LocationOutlineMdIcon: ImageVector get() =
    glyph("LocationOutlineMd", 24f, 2f) {
        moveTo(12f, 21f)
        curveTo(8f, 16.5f, 5f, 13f, 5f, 9.5f)
        arcToRelative(7f, 7f, 0f, false, true, 14f, 0f)
        curveTo(19f, 13f, 16f, 16.5f, 12f, 21f)
        close()
        circle(12f, 9.5f, 2.5f)
    }
/**
 * A 16 by 14 box, a header rule at y 10, and a plus with 5-unit arms centred at (12, 15).
 */
val IconGroup.CalendarAddOutlineMd: ImageVector get() =
    glyph("CalendarAddOutlineMd", 24f, 2f) {
        moveTo(4f, 6f); lineTo(20f, 6f); lineTo(20f, 20f); lineTo(4f, 20f); close()
        moveTo(4f, 10f); lineTo(20f, 10f)
        moveTo(12f, 12.5f); lineTo(12f, 17.5f)
        moveTo(9.5f, 15f); lineTo(14.5f, 15f)
    }

fun IconGroup.getSuccessSolidMd(): ImageVector = glyph("SuccessSolidMd", 24f, 0f, fill = true) { circle(12f, 12f, 10f) }

// The top bars pass the spacing tokens they read the icon's room from; the glyph itself is fixed.
fun getChevronLeftOutlineMd(spacing: app.design.compose.SpacingTokens): ImageVector = IconGroup.ChevronLeftOutlineMd
