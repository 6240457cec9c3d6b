/*
 * Builds a 16 by 16 plus sign as one closed 12-corner polygon the first time PlusOutlineSm is
 * read. It caches the result in this file's private icon field so every later read returns the
 * same instance.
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
 * File-private cache, null until the getter first fills it.
 */
private var icon: ImageVector? = null

public val IconGroup.PlusOutlineSm: ImageVector
    get() {
        val currentIcon = icon
        if (currentIcon != null) return currentIcon

        val newIcon =
            ImageVector
                .Builder(
                    name = "PlusOutlineSm",
                    defaultWidth = 16.dp,
                    defaultHeight = 16.dp,
                    viewportWidth = 16f,
                    viewportHeight = 16f,
                ).apply {
                    path(
                        fill = SolidColor(Color(0xFF000000)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // The trace starts at the inner corner (8.75, 7.25). The arms are 1.5
                        // units wide (7.25 to 8.75), centred on 8, and reach from 1 to 15, leaving
                        // a 1-unit margin in the 16-unit viewport.
                        moveTo(8.75f, 7.25f)
                        horizontalLineTo(15f)
                        verticalLineTo(8.75f)
                        horizontalLineTo(8.75f)
                        verticalLineTo(15f)
                        horizontalLineTo(7.25f)
                        verticalLineTo(8.75f)
                        horizontalLineTo(1f)
                        verticalLineTo(7.25f)
                        horizontalLineTo(7.25f)
                        verticalLineTo(1f)
                        horizontalLineTo(8.75f)
                        // This segment already returns to the starting point, so close() adds a
                        // zero-length edge and the outline is unchanged.
                        verticalLineTo(7.25f)
                        close()
                    }
                }.build()

        // Caching here ensures the builder runs only when icon is still null.
        icon = newIcon
        return newIcon
    }
