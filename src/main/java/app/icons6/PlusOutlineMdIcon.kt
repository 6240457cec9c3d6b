/*
 * Builds a 24 by 24 plus sign as one closed 12-corner polygon the first time PlusOutlineMd is
 * read. It caches the result in this file's private icon field and returns that cached instance on
 * every later read.
 */
package app.icons6

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import iconpack.IconGroup

/**
 * File-private cache, null until the first read of the property.
 */
private var icon: ImageVector? = null

public val IconGroup.PlusOutlineMd: ImageVector
    get() {
        val currentIcon = icon
        if (currentIcon != null) return currentIcon

        val newIcon =
            ImageVector
                .Builder(
                    name = "PlusOutlineMd",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // The trace starts at the top of the vertical bar's right edge. Each arm
                        // is 2 units wide (11 to 13) and spans 3 to 21, leaving a 3-unit margin on
                        // every side of the viewport. A single contour that does not cross itself
                        // fills the same way under even-odd as under nonzero.
                        moveTo(13f, 3f)
                        verticalLineTo(11f)
                        horizontalLineTo(21f)
                        verticalLineTo(13f)
                        horizontalLineTo(13f)
                        verticalLineTo(21f)
                        horizontalLineTo(11f)
                        verticalLineTo(13f)
                        horizontalLineTo(3f)
                        verticalLineTo(11f)
                        horizontalLineTo(11f)
                        verticalLineTo(3f)
                        horizontalLineTo(13f)
                        close()
                    }
                }.build()

        // Saved so that the next read returns this instance.
        icon = newIcon
        return newIcon
    }
