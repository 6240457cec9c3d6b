/*
 * Builds a 24 by 24 dp vector icon from two solid-filled paths: a small disc and an outline frame
 * with two tabs along its top edge. The result is kept in a file-level variable, so every call
 * after the first returns the same ImageVector without rebuilding it.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.iconpack.IconPack

// Built once on first use, then reused.
private var calendarIcon: ImageVector? = null

/**
 * Checks the cache first and returns it if set. Otherwise it builds the vector, stores it through
 * also(), and returns it.
 */
fun IconPack.calendarIcons(): ImageVector {
    // A non-null cache means an earlier call already finished building, so nothing below runs
    // again.
    calendarIcon?.let {
        return it
    }
    // The viewport matches the 24 dp default size, so at that size one path unit equals one dp.
    return ImageVector.Builder(
        name = "Day",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(
            fill = SolidColor(Color(0xFF34343C))
        ) {
            // Draws a disc of radius 1.5 centred at (9.5, 14.5). It starts at the top point (9.5,
            // 13) and uses four quarter arcs through the right (11, 14.5), bottom (9.5, 16) and
            // left (8, 14.5) points, ending back at the top.
            moveTo(9.5f, 13.0f)
            lineTo(9.5f, 13.0f)
            arcTo(
                horizontalEllipseRadius = 1.5f,
                verticalEllipseRadius = 1.5f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 11.0f,
                y1 = 14.5f
            )
            lineTo(11.0f, 14.5f)
            arcTo(
                horizontalEllipseRadius = 1.5f,
                verticalEllipseRadius = 1.5f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 9.5f,
                y1 = 16.0f
            )
            lineTo(9.5f, 16.0f)
            arcTo(
                horizontalEllipseRadius = 1.5f,
                verticalEllipseRadius = 1.5f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 8.0f,
                y1 = 14.5f
            )
            lineTo(8.0f, 14.5f)
            arcTo(
                horizontalEllipseRadius = 1.5f,
                verticalEllipseRadius = 1.5f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 9.5f,
                y1 = 13.0f
            )
            close()
        }
        // EvenOdd turns the second subpath into a hole, because it lies wholly inside the first.
        // Only the band between the two contours is painted.
        path(
            fill = SolidColor(Color(0xFF34343C)),
            pathFillType = PathFillType.EvenOdd
        ) {
            // The outer contour is a rounded square spanning 3 to 21 on both axes. Tabs 2 units
            // wide, at x 7 to 9 and x 15 to 17, rise from the top edge near y = 3 up to y = 2.
            moveTo(9.0f, 2.0f)
            verticalLineTo(3.0008f)
            curveTo(9.2644f, 3.0f, 9.544f, 3.0f, 9.84f, 3.0f)
            horizontalLineTo(14.16f)
            curveTo(14.456f, 3.0f, 14.7356f, 3.0f, 15.0f, 3.0008f)
            verticalLineTo(2.0f)
            horizontalLineTo(17.0f)
            verticalLineTo(3.0532f)
            curveTo(17.9268f, 3.1196f, 18.5768f, 3.2693f, 19.1167f, 3.606f)
            curveTo(19.6343f, 3.9288f, 20.0712f, 4.3657f, 20.394f, 4.8833f)
            curveTo(21.0f, 5.8549f, 21.0f, 7.1833f, 21.0f, 9.84f)
            verticalLineTo(14.16f)
            curveTo(21.0f, 16.8167f, 21.0f, 18.1451f, 20.394f, 19.1167f)
            curveTo(20.0712f, 19.6343f, 19.6343f, 20.0712f, 19.1167f, 20.394f)
            curveTo(18.1451f, 21.0f, 16.8167f, 21.0f, 14.16f, 21.0f)
            horizontalLineTo(9.84f)
            curveTo(7.1833f, 21.0f, 5.8549f, 21.0f, 4.8833f, 20.394f)
            curveTo(4.3657f, 20.0712f, 3.9288f, 19.6343f, 3.606f, 19.1167f)
            curveTo(3.0f, 18.1451f, 3.0f, 16.8167f, 3.0f, 14.16f)
            verticalLineTo(9.84f)
            curveTo(3.0f, 7.1833f, 3.0f, 5.8549f, 3.606f, 4.8833f)
            curveTo(3.9288f, 4.3657f, 4.3657f, 3.9288f, 4.8833f, 3.606f)
            curveTo(5.4232f, 3.2693f, 6.0732f, 3.1196f, 7.0f, 3.0532f)
            verticalLineTo(2.0f)
            horizontalLineTo(9.0f)
            close()
            // The inner contour is inset 2 units (5 to 19), which makes the frame 2 units thick.
            // Its top edge drops to y = 6 under x 7 to 9 and x 15 to 17, so the painted band
            // extends downward beneath each tab. Between the tabs it stays at about y = 5.
            moveTo(7.0f, 6.0f)
            verticalLineTo(5.0593f)
            curveTo(6.9735f, 5.0616f, 6.9475f, 5.064f, 6.9217f, 5.0665f)
            curveTo(6.2847f, 5.1279f, 6.057f, 5.2311f, 5.9416f, 5.303f)
            curveTo(5.6828f, 5.4644f, 5.4644f, 5.6828f, 5.303f, 5.9416f)
            curveTo(5.2311f, 6.057f, 5.1279f, 6.2847f, 5.0665f, 6.9217f)
            curveTo(5.037f, 7.2273f, 5.0206f, 7.5781f, 5.0115f, 8.0f)
            horizontalLineTo(5.0f)
            verticalLineTo(14.16f)
            curveTo(5.0f, 15.5277f, 5.0022f, 16.411f, 5.0665f, 17.0783f)
            curveTo(5.1279f, 17.7153f, 5.2311f, 17.943f, 5.303f, 18.0584f)
            curveTo(5.4644f, 18.3172f, 5.6828f, 18.5356f, 5.9416f, 18.697f)
            curveTo(6.057f, 18.7689f, 6.2847f, 18.8721f, 6.9217f, 18.9335f)
            curveTo(7.589f, 18.9978f, 8.4723f, 19.0f, 9.84f, 19.0f)
            horizontalLineTo(14.16f)
            curveTo(15.5277f, 19.0f, 16.411f, 18.9978f, 17.0783f, 18.9335f)
            curveTo(17.7153f, 18.8721f, 17.943f, 18.7689f, 18.0584f, 18.697f)
            curveTo(18.3172f, 18.5356f, 18.5356f, 18.3172f, 18.697f, 18.0584f)
            curveTo(18.7689f, 17.943f, 18.8721f, 17.7153f, 18.9335f, 17.0783f)
            curveTo(18.9978f, 16.411f, 19.0f, 15.5277f, 19.0f, 14.16f)
            verticalLineTo(8.0f)
            horizontalLineTo(18.9885f)
            curveTo(18.9794f, 7.5781f, 18.9629f, 7.2273f, 18.9335f, 6.9217f)
            curveTo(18.8721f, 6.2847f, 18.7689f, 6.057f, 18.697f, 5.9416f)
            curveTo(18.5356f, 5.6828f, 18.3172f, 5.4644f, 18.0584f, 5.303f)
            curveTo(17.943f, 5.2311f, 17.7153f, 5.1279f, 17.0783f, 5.0665f)
            curveTo(17.0526f, 5.064f, 17.0264f, 5.0616f, 17.0f, 5.0593f)
            verticalLineTo(6.0f)
            horizontalLineTo(15.0f)
            verticalLineTo(5.001f)
            curveTo(14.7418f, 5.0001f, 14.4628f, 5.0f, 14.16f, 5.0f)
            horizontalLineTo(9.84f)
            curveTo(9.5372f, 5.0f, 9.2582f, 5.0001f, 9.0f, 5.001f)
            verticalLineTo(6.0f)
            horizontalLineTo(7.0f)
            close()
        }
    }.build().also {
        calendarIcon = it
    }
}
