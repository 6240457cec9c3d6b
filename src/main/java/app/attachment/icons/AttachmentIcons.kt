package app.attachment.icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.attachments.ThemedAttachmentsIcons
import app.filetype.FileCategory

val FileCategory.imageVector: ImageVector
    /**
     * This when has no else branch, so a new FileCategory entry will not compile until it gets an
     * icon here. The getter is composable, so it can only be read during composition.
     */
    @Composable get() = when (this) {
        FileCategory.PDF -> ThemedAttachmentsIcons.getPdf()
        FileCategory.EXCEL -> ThemedAttachmentsIcons.getExcel()
        FileCategory.FONTS -> ThemedAttachmentsIcons.getFonts()
        FileCategory.ILLUSTRATOR -> ThemedAttachmentsIcons.getIllustrator()
        FileCategory.WORD -> ThemedAttachmentsIcons.getWord()
        FileCategory.IMAGE -> ThemedAttachmentsIcons.getImage()
        FileCategory.PHOTOSHOP -> ThemedAttachmentsIcons.getPhotoshop()
        FileCategory.POWERPOINT -> ThemedAttachmentsIcons.getPowerpoint()
        FileCategory.VIDEO -> ThemedAttachmentsIcons.getVideo()
        FileCategory.OTHER -> ThemedAttachmentsIcons.getOther()
    }
