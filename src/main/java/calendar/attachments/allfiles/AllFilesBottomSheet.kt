/*
 * Shows a modal bottom sheet that lists the files in params.files as tappable tags below a header
 * with a close button and a title. Tapping a tag passes its DownloadItem to onClick and leaves the
 * sheet open. The header's close button animates the sheet away through the shared sheetState
 * before calling onDismiss.
 */
package calendar.attachments.allfiles

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.attachment.FileTag
import app.attachment.path
import app.attachments2.DownloadItem
import app.design.compose.DesignSystem
import app.strings.CalendarText
import calendar.ui.core.getString
import app.ui.NoFontScalingContentModalBottomSheet
import kotlinx.coroutines.launch
import ui.atoms.ButtonAction
import ui.atoms.closeButton

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AllFilesBottomSheet(
    params: AttachmentFile,
    onDismiss: () -> Unit,
    onClick: (DownloadItem) -> Unit,
) {
    // The sheet and close() share this state, so hide() animates the same sheet that is on screen.
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    // Hides the sheet first and reports the dismissal once hiding has finished.
    fun close() {
        // invokeOnCompletion runs even if the hide coroutine is cancelled, so onDismiss is still
        // called.
        scope.launch { sheetState.hide() }.invokeOnCompletion {
            onDismiss()
        }
    }

    val style = DesignSystem.colors
    // Dismiss requests raised by the sheet itself go straight to onDismiss without the hide() step
    // that close() adds, and the empty dragHandle draws no handle.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = style.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = {},
        content = {
            Header(::close)
            LazyColumn(
                contentPadding = PaddingValues(bottom = DesignSystem.sizes.gap),
            ) {
                // Each file gets a gap-high spacer above its tag, so there is a gap below the
                // header, and contentPadding adds one after the last tag; an empty list shows only
                // the header.
                items(params.files) { item ->
                    Spacer(Modifier.height(DesignSystem.sizes.gap))
                    val style = DesignSystem.colors
                    // With link and onRemove null, the tag's only action is the click.
                    FileTag(
                        modifier = Modifier.padding(horizontal = DesignSystem.sizes.inset),
                        color = style.tagBackground,
                        name = item.fileName,
                        detail = item.sizeText,
                        link = null,
                        path = item.path,
                        onRemove = null,
                        onClick = { onClick.invoke(item) },
                    )
                }
            }
        },
    )
}

@Composable
private fun Header(onClose: () -> Unit, modifier: Modifier = Modifier) {
    // The title is centred across the full width of the Box, so its position does not depend on
    // the close button.
    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = DesignSystem.spacing.horizontal, vertical = DesignSystem.sizes.gap),
    ) {
        // With no alignment modifier, the button sits at the Box's default top-start corner.
        closeButton(onClick = onClose, action = ButtonAction.Close)
        Text(
            text = getString(CalendarText.ATTACHMENTS_FILES),
            modifier = Modifier.align(Alignment.Center),
            color = DesignSystem.colors.textPrimary,
            style = DesignSystem.typography.title,
        )
    }
}
