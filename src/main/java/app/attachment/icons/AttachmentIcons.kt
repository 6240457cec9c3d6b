/*
 * Maps each file category to its themed attachment icon for composable UI. The getter is marked
 * @Composable, so it can only be read during composition. Each branch asks the shared
 * ThemedAttachmentsIcons instance for the matching vector, passing it the current composer.
 */
package app.attachment.icons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.vector.ImageVector
import app.attachments.ThemedAttachmentsIcons
import app.filetype.FileCategory

val FileCategory.imageVector: ImageVector
    /**
     * The when has no else branch, so it must stay exhaustive: a new FileCategory constant will
     * not compile until it gets an icon here.
     */
    @Composable get() = when (this) {
        FileCategory.PDF -> ThemedAttachmentsIcons.INSTANCE.getPdf(currentComposer, 0)
        FileCategory.EXCEL -> ThemedAttachmentsIcons.INSTANCE.getExcel(currentComposer, 0)
        FileCategory.FONTS -> ThemedAttachmentsIcons.INSTANCE.getFonts(currentComposer, 0)
        FileCategory.ILLUSTRATOR -> ThemedAttachmentsIcons.INSTANCE.getIllustrator(currentComposer, 0)
        FileCategory.WORD -> ThemedAttachmentsIcons.INSTANCE.getWord(currentComposer, 0)
        FileCategory.IMAGE -> ThemedAttachmentsIcons.INSTANCE.getImage(currentComposer, 0)
        FileCategory.PHOTOSHOP -> ThemedAttachmentsIcons.INSTANCE.getPhotoshop(currentComposer, 0)
        FileCategory.POWERPOINT -> ThemedAttachmentsIcons.INSTANCE.getPowerpoint(currentComposer, 0)
        FileCategory.VIDEO -> ThemedAttachmentsIcons.INSTANCE.getVideo(currentComposer, 0)
        FileCategory.OTHER -> ThemedAttachmentsIcons.INSTANCE.getOther(currentComposer, 0)
    }
