/*
 * Renders a screen's attachment row from an AttachmentsHolder and links the holder's event stream
 * to a bottom sheet listing all files. The holder's StateFlow drives the visible tags and the "+N"
 * counter. Events collected by AttachmentsFlowCollector write into local MutableStates that this
 * composable reads back. Clicks go back to the holder, and the two setters at the end are how the
 * collector writes.
 */
package app.attachment

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.style.TextAlign
import calendar.attachments.allfiles.AllFilesBottomSheet
import calendar.attachments.allfiles.AttachmentFile
import app.analytics.sheets.FilesSectionAnalytics
import app.attachments2.AttachmentsHolder
import app.di6.resolveKey
import app.design.compose.DesignSystem
import ui.atoms.DsListItem
import ui.atoms.StartSlot
import ui.atoms.TrailingSlot
import app.icons6.AttachOutlineMd

@Composable
fun ViewingAttachments(
    holder: AttachmentsHolder,
    modifier: Modifier = Modifier,
) {
    val state = holder.state.collectAsState().value

    // Returning before the remember calls takes them out of the composition, so if the list
    // empties and refills, the sheet state resets and event collection restarts.
    if (state.attachments.isEmpty())
        return

    val analytics = remember { FilesSectionAnalytics.resolveKey() }
    val isOpen = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<AttachmentFile?>(null) }

    // Keyed on Unit, collection starts once each time this part enters the composition and is
    // cancelled when it leaves; events sent while the list is empty are not collected here.
    LaunchedEffect(Unit) {
        holder.events.collect(AttachmentsFlowCollector(analytics, result, isOpen))
    }

    val result1 = result.value

    // A non-null pending file is what shows the sheet; dismissing it logs the close and clears the
    // file, which removes the sheet on the next recomposition.
    if (result1 != null) {
        AllFilesBottomSheet(
            result1,
            {
                analytics.trackCloseAllFiles()
                updateResult(result, null)
            },
            holder::onAttachmentClicked,
        )
    }

    DsListItem(
        null,
        StartSlot.Icon(rememberVectorPainter(DesignSystem.icons.AttachOutlineMd)),
        modifier,
        TrailingSlot.None,
        centralContent = {
            Column {
                // Each shown attachment gets a medium spacer above it, so the first tag is also
                // set off from the top of the item.
                state.attachmentsToShow.forEach { attachment ->
                    Spacer(Modifier.height(DesignSystem.spacing.medium))
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(DesignSystem.spacing.medium),
                    ) {
                        FileTag(
                            Modifier.weight(1f),
                            DesignSystem.colors.backgroundSecondary,
                            attachment.fileName,
                            attachment.sizeText,
                            null,
                            attachment.path,
                            null,
                        ) { holder.onAttachmentClicked(attachment) }

                        // The last visible attachment is followed by a "+N" counter of the hidden ones
                        if (state.attachmentsToShow.last() == attachment && state.moreCount > 0) {
                            // The match uses equality, so an attachment equal to the last one also
                            // gets the counter; e.g. three shown and moreCount 2 puts "+2" after
                            // the third tag, and tapping it asks the holder to show all files.
                            Box(
                                modifier = Modifier
                                    .size(DesignSystem.sizes.medium)
                                    .clip(FileTagDefaults.shape)
                                    .background(DesignSystem.colors.backgroundSecondary)
                                    .clickable { holder.onViewAttachments() }
                                    .align(Alignment.CenterVertically),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = "+" + state.moreCount,
                                    color = DesignSystem.colors.textSecondary,
                                    textAlign = TextAlign.Center,
                                    style = DesignSystem.typography.caption,
                                )
                            }
                        }
                    }
                }
            }
        },
    )
}

/**
 * Sets the flag that AttachmentsFlowCollector raises on a failed event.
 */
internal fun updateVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Used by the collector to open the sheet and by the sheet's dismiss handler to close it with
 * null.
 */
internal fun updateResult(state: MutableState<AttachmentFile?>, value: AttachmentFile?) {
    state.value = value
}
