/*
 * Builds one vector painter per file category during composition, and resolves a category's
 * painter with a fallback to OTHER.
 */
package app.search3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.attachment.icons.imageVector
import app.filetype.FileCategory
import androidx.compose.ui.graphics.painter.Painter

/**
 * getValue throws if the map has no OTHER entry either.
 */
fun FileCategory.getPainter(
    paintersMap: Map<FileCategory, Painter>
): Painter = paintersMap[this] ?: paintersMap.getValue(FileCategory.OTHER)

/**
 * Calls rememberVectorPainter once per enum entry, so this getter must be read from composable
 * code.
 */
val paintersMap: Map<FileCategory, Painter>
    @Composable
    get() = FileCategory.entries.associateWith { category ->
        rememberVectorPainter(category.imageVector)
    }
