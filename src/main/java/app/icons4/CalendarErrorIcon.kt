/*
 * Builds a 181 by 180 ImageVector from filled and stroked paths and returns it through an
 * extension property getter that keeps the result in a file-private var. The getter checks that
 * var first. On a miss it creates one ImageVector.Builder, adds every path to it in sequence,
 * builds, and stores the result. Paths paint in the order they are added: the back panel and two
 * triangles first, then the rings, the front faces and header bands, the dots, the open arcs, and
 * last the two crosses and the bar. Many shapes overlap, so moving an addPath call changes which
 * shape covers which.
 */
package app.icons4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp
import app.icons.CalendarIcons

// Built on first access, then reused.
private var calendarErrorIconCache: ImageVector? = null

/**
 * Each read of this property runs the getter, but only the first successful read pays for
 * building.
 */
val CalendarIcons.CalendarErrorIcon: ImageVector
    get() {
        // Returns early on a hit, so every later access gets the same ImageVector object.
        calendarErrorIconCache?.let { return it }
        // The arguments are a name, a default size of 181 by 180 dp, and a viewport of the same
        // numbers. One path unit therefore equals one dp, and every coordinate below lies in
        // 0..181 by 0..180.
        val builder = ImageVector.Builder(
            "CalendarError", Dp(181.0f), Dp(180.0f), 181.0f, 180.0f
        )
        // These are read once and shared by every call below, so all shapes get the same members
        // unless a call picks another one, as the open arcs from 204 do with lineCaps.Round.
        val gradients = Brush
        val lineCaps = StrokeCap
        val lineJoins = StrokeJoin
        val fillTypes = PathFillType
        // This back panel is added first, so every later shape paints over it. Its top runs from
        // about x 43 to 146 at y 48.45, and its right side leans out to (169.99, 141.35), the
        // opposite lean to the front faces at 95. Gradient stops pair a position in 0..1 with a
        // colour. The start and end points are in viewport units, so moving the shape without them
        // shifts the shading.
        builder.addPath(
            PathBuilder().apply {
                moveTo(43.33f, 51.97f)
                curveTo(42.81f, 50.03f, 44.02f, 48.45f, 46.03f, 48.45f)
                horizontalLineTo(141.45f)
                curveTo(143.47f, 48.45f, 145.52f, 50.03f, 146.05f, 51.97f)
                lineTo(169.99f, 141.35f)
                horizontalLineTo(67.28f)
                lineTo(43.33f, 51.97f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            gradients.linearGradient(
                *arrayOf(0.0f to Color(4294329600L), 1.0f to Color(4294467621L)),
                start = Offset(108.0f, 45.72f), end = Offset(134.88f, 137.14f),
            ),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // This triangle covers the back panel's lower right corner. Its bottom edge lies on y
        // 141.35 with the panel's, and its tip at (145.06, 124.62) is shared with the triangle at
        // 64.
        builder.addPath(
            PathBuilder().apply {
                moveTo(145.06f, 124.62f)
                lineTo(169.85f, 141.35f)
                horizontalLineTo(116.99f)
                lineTo(145.06f, 124.62f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            gradients.linearGradient(
                *arrayOf(0.0f to Color(4294467621L), 1.0f to Color(4293083136L)),
                start = Offset(163.4f, 142.28f), end = Offset(132.46f, 130.43f),
            ),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // A right triangle whose vertical side is on x = 120.13, from y 124.62 to 141.35. It meets
        // the triangle at 49 at (145.06, 124.62), and its gradient runs right to left, from
        // (135.27, 135.14) to (122.54, 128.11).
        builder.addPath(
            PathBuilder().apply {
                moveTo(120.13f, 124.62f)
                horizontalLineTo(145.06f)
                lineTo(120.13f, 141.35f)
                verticalLineTo(124.62f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            gradients.linearGradient(
                *arrayOf(0.0f to Color(4294938210L), 1.0f to Color(4294467621L)),
                start = Offset(135.27f, 135.14f), end = Offset(122.54f, 128.11f),
            ),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // Stroked rings, one path each
        for (x in floatArrayOf(50.54f, 71.62f, 92.66f, 113.72f)) {
            // Each ring is only stroked, with width 2.8815, because its fill is Color(0), which
            // packs to zero alpha. The rings are added before the front faces at 95, whose top
            // sits at y 48.45. Those faces cover each ring's lower part down to y 55.14, and the
            // arcs at 196 redraw it on top.
            builder.addPath(
                PathBuilder().apply {
                    moveTo(x, 47.07f)
                    // Two half ellipses with radii 6.48 and 8.07 step 12.97 right and then 12.97
                    // back, which closes the outline. For x = 50.54 the ring spans 50.54 to 63.51
                    // across and 39.0 to 55.14 down.
                    arcToRelative(6.48f, 8.07f, 0.0f, true, false, 12.97f, 0.0f)
                    arcToRelative(6.48f, 8.07f, 0.0f, true, false, -12.97f, 0.0f)
                    close()
                }.nodes,
                fillTypes.NonZero, "",
                SolidColor(Color(0)),
                1.0f,
                SolidColor(Color(4289580287L)),
                1.0f, 2.8815f, lineCaps.Butt, lineJoins.Miter, 4.0f
            )
        }
        // The front face leans left, with its top from 37.8 to 144.16 at y 48.45 and its bottom
        // from 13.85 to 120.21 at y 141.35. Its gradient runs almost straight down from y 129.34
        // to 147.23. Because the default tile mode clamps, everything above y 129.34 takes the
        // first stop colour.
        builder.addPath(
            PathBuilder().apply {
                moveTo(37.8f, 51.97f)
                curveTo(38.32f, 50.03f, 40.38f, 48.45f, 42.4f, 48.45f)
                horizontalLineTo(141.45f)
                curveTo(143.47f, 48.45f, 144.68f, 50.03f, 144.16f, 51.97f)
                lineTo(120.21f, 141.35f)
                horizontalLineTo(13.85f)
                lineTo(37.8f, 51.97f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            gradients.linearGradient(
                *arrayOf(0.0f to Color(4294467621L), 1.0f to Color(4294946443L)),
                start = Offset(68.99f, 129.34f), end = Offset(69.27f, 147.23f),
            ),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // Same outline as 95 but ending at y 136.3, so a 5.05 tall strip of 95's gradient stays
        // visible beneath it.
        builder.addPath(
            PathBuilder().apply {
                moveTo(35.89f, 52.12f)
                curveTo(36.42f, 50.17f, 38.47f, 48.6f, 40.49f, 48.6f)
                horizontalLineTo(141.41f)
                curveTo(143.43f, 48.6f, 144.64f, 50.17f, 144.12f, 52.12f)
                lineTo(121.56f, 136.3f)
                horizontalLineTo(13.34f)
                lineTo(35.89f, 52.12f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4289901055L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // Same height as 113 but narrower and further left: the left edge moves 0.97 and the top
        // right corner 3.14, from 141.41 to 138.27. A sliver of 113 therefore stays visible on the
        // right.
        builder.addPath(
            PathBuilder().apply {
                moveTo(34.92f, 52.12f)
                curveTo(35.44f, 50.17f, 37.5f, 48.6f, 39.52f, 48.6f)
                horizontalLineTo(138.27f)
                curveTo(140.29f, 48.6f, 141.5f, 50.17f, 140.98f, 52.12f)
                lineTo(118.42f, 136.3f)
                horizontalLineTo(12.37f)
                lineTo(34.92f, 52.12f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            gradients.linearGradient(
                *arrayOf(0.0f to Color(4294967295L), 1.0f to Color(4293257215L)),
                start = Offset(88.89f, 30.93f), end = Offset(116.02f, 132.18f),
            ),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // This header band covers the face from y 48.45 down to 62.11 and follows its slant: a
        // 10.14 drop moves the left edge 2.72 left, from 36.66 to 33.94.
        builder.addPath(
            PathBuilder().apply {
                moveTo(36.66f, 51.97f)
                curveTo(37.18f, 50.03f, 39.24f, 48.45f, 41.25f, 48.45f)
                horizontalLineTo(141.45f)
                curveTo(143.47f, 48.45f, 144.68f, 50.03f, 144.16f, 51.97f)
                lineTo(141.44f, 62.11f)
                horizontalLineTo(33.94f)
                lineTo(36.66f, 51.97f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4283650047L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // The same band, shifted 1.71 further left on its left edge and 3.14 on its right. It is
        // painted over 146, leaving a sliver of 146 showing on the right.
        builder.addPath(
            PathBuilder().apply {
                moveTo(34.95f, 51.97f)
                curveTo(35.47f, 50.03f, 37.53f, 48.45f, 39.54f, 48.45f)
                horizontalLineTo(138.31f)
                curveTo(140.33f, 48.45f, 141.54f, 50.03f, 141.01f, 51.97f)
                lineTo(138.3f, 62.11f)
                horizontalLineTo(32.23f)
                lineTo(34.95f, 51.97f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4286874111L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // Small dots, one open path each
        for (cx in floatArrayOf(56.95f, 78.01f, 99.07f, 120.13f)) {
            // The dots sit at y 55.28, inside the header band, and each is within 0.07 of its
            // ring's centre (56.95 against 50.54 + 6.48 = 57.02).
            builder.addPath(
                PathBuilder().apply {
                    moveTo(cx, 55.28f)
                    // Steps to the dot's left edge so the two arcs below span from cx - 2.43 to cx
                    // + 2.43.
                    moveToRelative(-2.43f, 0.0f)
                    // An ellipse with radii 2.09 and 2.73 turned 52.5 degrees has a horizontal
                    // half width through its centre of 1/sqrt(cos²52.5/2.09² + sin²52.5/2.73²) ≈
                    // 2.43. The two 4.86 steps therefore trace one full ellipse, and filling
                    // treats the open outline as closed.
                    arcToRelative(2.09f, 2.73f, 52.5f, true, true, 4.86f, 0.0f)
                    arcToRelative(2.09f, 2.73f, 52.5f, true, true, -4.86f, 0.0f)
                }.nodes,
                fillTypes.NonZero, "",
                SolidColor(Color(4280689367L)),
                1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
            )
        }
        // The start is the ring x plus 6.48 and the ring y plus 8.07 (50.54 + 6.48 = 57.02, 47.07
        // + 8.07 = 55.14), the same values the loop uses. Unlike the rings, these four paths have
        // no close() call and use lineCaps.Round. The other stroke values match the loop, so change them
        // together.
        builder.addPath(
            PathBuilder().apply {
                // Runs counterclockwise from the ring's bottom, through its left side (50.54,
                // 47.07) and top (57.02, 39.0), and stops at (63.49, 46.55), just above the ring's
                // right edge at 63.51. About a quarter on the lower right stays open. It is added
                // after the faces, so it shows over them.
                moveTo(57.02f, 55.14f)
                curveTo(53.44f, 55.14f, 50.54f, 51.52f, 50.54f, 47.07f)
                curveTo(50.54f, 42.61f, 53.44f, 39.0f, 57.02f, 39.0f)
                curveTo(60.46f, 39.0f, 63.28f, 42.34f, 63.49f, 46.55f)
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(0)),
            1.0f,
            SolidColor(Color(4289580287L)),
            1.0f, 2.8815f, lineCaps.Round, lineJoins.Miter, 4.0f
        )
        builder.addPath(
            PathBuilder().apply {
                // The same arc one ring over (71.62 + 6.48 = 78.1), with every x value 21.08 to
                // the right of the arc at 196.
                moveTo(78.1f, 55.14f)
                curveTo(74.52f, 55.14f, 71.62f, 51.52f, 71.62f, 47.07f)
                curveTo(71.62f, 42.61f, 74.52f, 39.0f, 78.1f, 39.0f)
                curveTo(81.54f, 39.0f, 84.36f, 42.34f, 84.57f, 46.55f)
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(0)),
            1.0f,
            SolidColor(Color(4289580287L)),
            1.0f, 2.8815f, lineCaps.Round, lineJoins.Miter, 4.0f
        )
        builder.addPath(
            PathBuilder().apply {
                // Here 92.66 + 6.48 = 99.14, so this start is 0.01 off the ring centre. The ring x
                // values in the loop and these start values must move together.
                moveTo(99.15f, 55.14f)
                curveTo(95.56f, 55.14f, 92.66f, 51.52f, 92.66f, 47.07f)
                curveTo(92.66f, 42.61f, 95.56f, 39.0f, 99.15f, 39.0f)
                curveTo(102.59f, 39.0f, 105.4f, 42.34f, 105.62f, 46.55f)
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(0)),
            1.0f,
            SolidColor(Color(4289580287L)),
            1.0f, 2.8815f, lineCaps.Round, lineJoins.Miter, 4.0f
        )
        builder.addPath(
            PathBuilder().apply {
                // Here 113.72 + 6.48 = 120.2, again within 0.01 of 120.21.
                moveTo(120.21f, 55.14f)
                curveTo(116.63f, 55.14f, 113.72f, 51.52f, 113.72f, 47.07f)
                curveTo(113.72f, 42.61f, 116.63f, 39.0f, 120.21f, 39.0f)
                curveTo(123.65f, 39.0f, 126.47f, 42.34f, 126.68f, 46.55f)
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(0)),
            1.0f,
            SolidColor(Color(4289580287L)),
            1.0f, 2.8815f, lineCaps.Round, lineJoins.Miter, 4.0f
        )
        // Each curveTo puts its control points at the thirds of its segment; for example, 56.05 to
        // 47.89 steps by 2.72 through 53.33 and 50.61. Every edge is therefore straight, and the
        // outline walks the twelve corners of an X centred near (59.4, 88.4).
        builder.addPath(
            PathBuilder().apply {
                moveTo(56.05f, 88.4f)
                curveTo(53.33f, 84.63f, 50.61f, 80.87f, 47.89f, 77.11f)
                curveTo(49.29f, 76.0f, 50.7f, 74.89f, 52.1f, 73.77f)
                curveTo(54.83f, 77.54f, 57.55f, 81.3f, 60.27f, 85.06f)
                curveTo(65.03f, 81.3f, 69.8f, 77.54f, 74.57f, 73.77f)
                curveTo(75.37f, 74.88f, 76.17f, 75.99f, 76.97f, 77.1f)
                curveTo(72.2f, 80.87f, 67.43f, 84.63f, 62.67f, 88.4f)
                curveTo(65.38f, 92.16f, 68.09f, 95.92f, 70.79f, 99.69f)
                curveTo(69.38f, 100.8f, 67.98f, 101.91f, 66.57f, 103.02f)
                curveTo(63.87f, 99.26f, 61.16f, 95.49f, 58.46f, 91.72f)
                curveTo(53.7f, 95.49f, 48.95f, 99.25f, 44.19f, 103.01f)
                curveTo(43.39f, 101.9f, 42.59f, 100.79f, 41.8f, 99.68f)
                curveTo(46.54f, 95.92f, 51.3f, 92.16f, 56.05f, 88.4f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4289901055L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // A second X built the same way, 36.99 to the right (93.04 against 56.05). Its outline
        // starts at a different corner, and it uses the same fill as 246.
        builder.addPath(
            PathBuilder().apply {
                moveTo(103.48f, 103.01f)
                curveTo(100.8f, 99.25f, 98.11f, 95.49f, 95.42f, 91.72f)
                curveTo(90.65f, 95.49f, 85.87f, 99.25f, 81.1f, 103.01f)
                curveTo(80.31f, 101.9f, 79.51f, 100.79f, 78.72f, 99.69f)
                curveTo(83.49f, 95.92f, 88.26f, 92.16f, 93.04f, 88.4f)
                curveTo(90.34f, 84.63f, 87.64f, 80.87f, 84.93f, 77.11f)
                curveTo(86.34f, 76.0f, 87.75f, 74.88f, 89.16f, 73.77f)
                curveTo(91.87f, 77.54f, 94.57f, 81.3f, 97.27f, 85.06f)
                curveTo(102.06f, 81.3f, 106.84f, 77.54f, 111.63f, 73.78f)
                curveTo(112.43f, 74.89f, 113.22f, 76.0f, 114.01f, 77.11f)
                curveTo(109.23f, 80.87f, 104.44f, 84.63f, 99.66f, 88.4f)
                curveTo(102.35f, 92.16f, 105.03f, 95.92f, 107.72f, 99.69f)
                curveTo(106.31f, 100.79f, 104.89f, 101.9f, 103.48f, 103.01f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4289901055L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // A thin bar from y 112.12 to 116.83 whose ends lean like the face: 4.71 up moves the left
        // end 1.28 right, from 37.01 to 38.29. Its control points are not at thirds, but they
        // share the segment's y, so the top and bottom edges are still straight.
        builder.addPath(
            PathBuilder().apply {
                moveTo(37.01f, 116.83f)
                curveTo(56.72f, 116.83f, 83.77f, 116.83f, 103.48f, 116.83f)
                curveTo(103.92f, 115.26f, 104.36f, 113.69f, 104.8f, 112.12f)
                curveTo(85.07f, 112.12f, 58.01f, 112.12f, 38.29f, 112.12f)
                curveTo(37.86f, 113.69f, 37.44f, 115.26f, 37.01f, 116.83f)
                close()
            }.nodes,
            fillTypes.NonZero, "",
            SolidColor(Color(4289901055L)),
            1.0f, null, 1.0f, 0.0f, lineCaps.Butt, lineJoins.Miter, 4.0f
        )
        // The cache is set only after builder.build() returns. If any step above throws, it stays null
        // and the next access builds again from the start.
        return builder.build().also { calendarErrorIconCache = it }
    }
