/*
 * Builds a pager page size that fits a given number of columns side by side.
 */
package app.ui

import androidx.compose.foundation.pager.PageSize
import androidx.compose.ui.unit.Density

fun createColumnSizer(columns: Int): PageSize =
    object : PageSize {
        // With 1000px, 3 columns and spacing 20: (1000-40)/3 = 320.
        override fun Density.calculateMainAxisPageSize(
            availableSpace: Int,
            crossAxisSpacing: Int
        ): Int = (availableSpace - crossAxisSpacing * (columns - 1)) / columns
    }
