/*
 * Builds a filled black 16-unit square on a 24-unit grid on the first read and keeps it in a
 * file-private variable.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read, when the getter stores the built vector here.
 */
private var icon: ImageVector? = null

/** The reminders' icon; placeholder art: one plain solid square, built once. */
val IconGroup.NotificationOutlineMd: ImageVector
    get() = icon ?: ImageVector.Builder(
        name = "NotificationOutlineMd",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        path(fill = SolidColor(Color(0xFF000000))) {
            moveTo(4f, 4f)
            horizontalLineTo(20f)
            verticalLineTo(20f)
            horizontalLineTo(4f)
            close()
        }
    }.build().also { icon = it }
