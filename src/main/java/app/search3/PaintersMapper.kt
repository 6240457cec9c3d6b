package app.search3

import androidx.compose.runtime.Composable
import app.attachment.icons.AttachmentIcons
import app.filetype.FileCategory
import ui.painter.Painter
import ui.resource.PainterRemember

/**
 * Missing categories fall back to OTHER; getValue throws if OTHER is absent too.
 */
fun FileCategory.getPainter(
    paintersMap: Map<FileCategory, Painter>
): Painter = paintersMap[this] ?: paintersMap.getValue(FileCategory.OTHER)

val paintersMap: Map<FileCategory, Painter>
    @Composable
    get() = FileCategory.entries.associateWith { category ->
        PainterRemember.fromResource(AttachmentIcons.attachmentIcon(category))
    }
