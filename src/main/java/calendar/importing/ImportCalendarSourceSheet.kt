/*
 * Shows a modal bottom sheet that lists calendar sources for import and reports which one the user
 * picks. `ImportCalendarSourceBottomSheet` builds one clickable row per source except `MAIL`. Each
 * row shows the glyph chosen by `SourceIconSwitch` next to the source label. A tap first passes
 * the source to `onSourceSelected`, then runs the local `close`, which animates the sheet away
 * before calling `onDismiss`. Dismissal requests from the sheet itself go through the same `close`
 * path.
 */
package calendar.importing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.Image
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.bottombar.modalNavigationBar
import app.calendar.layerimport.CalendarSource
import app.design.compose.DesignSystem
import app.design.compose.ShapeTokens
import app.strings.LayersText
import app.ui.NoFontScalingContentModalBottomSheet
import calendar.importing.core.imageVector
import calendar.importing.core.label
import calendar.ui.core.getString
import ui.atoms.renderHeading
import ui.atoms.HeadingAlignment
import ui.atoms.HeadingSize
import kotlinx.coroutines.launch

@Composable
private fun SourceIconSwitch(source: CalendarSource) {
    // The `when` covers every enum entry, so adding a source fails to compile until it gets a
    // branch here. Only `OTHER` is drawn as a tinted `Icon`; the other entries keep their own
    // colours through `Image`.
    when (source) {
        CalendarSource.GOOGLE -> SourceImage(source)
        CalendarSource.APPLE -> SourceImage(source)
        CalendarSource.OTHER -> SourceIcon(source)
        CalendarSource.MAIL -> SourceImage(source)
    }
}

/**
 * Tinted with the content colour. The content description is null because the label `Text` beside
 * it already names the source.
 */
@Composable
private fun SourceIcon(source: CalendarSource) {
    val imageVector = source.imageVector
    Icon(
        imageVector,
        null,
        Modifier.size(DesignSystem.sizes.icon),
        DesignSystem.color.content
    )
}

/**
 * Draws the vector untinted, so multicoloured source artwork keeps its colours.
 */
@Composable
private fun SourceImage(source: CalendarSource) {
    val imageVector = source.imageVector
    Image(
        imageVector,
        null,
        Modifier.size(DesignSystem.sizes.icon)
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImportCalendarSourceBottomSheet(
    onDismiss: () -> Unit,
    onSourceSelected: (CalendarSource) -> Unit
) {
    // `confirmValueChange` reads this flag. The shown code never sets it to false, so every sheet
    // state change is confirmed.
    val sheetVisible = remember { mutableStateOf(true) }
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { sheetVisible.value }
    )
    val scope = rememberCoroutineScope()

    // Hides the sheet and reports the dismissal once hiding has finished.
    fun close() {
        // `invokeOnCompletion` runs when the `hide` job finishes, whether normally or by
        // cancellation. So `onDismiss` still fires if the scope is cancelled mid-animation.
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion {
            onDismiss()
        }
    }

    // Dismissal requests from the sheet are routed through `close`, so they animate out and report
    // `onDismiss` the same way a row tap does.
    NoFontScalingContentModalBottomSheet(
        onDismissRequest = ::close,
        sheetState = sheetState,
        containerColor = DesignSystem.color.sheetBackground,
        tonalElevation = 0.dp,
        dragHandle = null
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            modalNavigationBar(true)
            renderHeading(
                title = getString(LayersText.ImportCalendarSourceBottomSheetTitle),
                subtitle = getString(LayersText.ImportCalendarSourceBottomSheetSubtitle),
                size = HeadingSize.Sm,
                alignment = HeadingAlignment.Start
            )
            // Rows appear in enum declaration order with `MAIL` removed, and are separated by
            // `itemGap`.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = DesignSystem.spacing.inset,
                        top = DesignSystem.spacing.gap,
                        end = DesignSystem.spacing.inset,
                        bottom = DesignSystem.spacing.gap
                    ),
                verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.itemGap)
            ) {
                // MAIL is not offered as an import source.
                CalendarSource.entries.filter { it != CalendarSource.MAIL }.forEach { source ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = DesignSystem.sizes.listItem)
                            .clip(ShapeTokens.listItem)
                            .background(DesignSystem.color.itemBackground)
                            .clickable {
                                // The selection is reported before `close` starts. The caller
                                // therefore receives the source first, and `onDismiss` follows
                                // only after the hide animation ends.
                                onSourceSelected(source)
                                close()
                            }
                            .padding(
                                horizontal = DesignSystem.spacing.inset,
                                vertical = DesignSystem.spacing.itemGap
                            ),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // `SourceIconSwitch` sizes the icon to `DesignSystem.sizes.icon`. The
                        // spacer then keeps a fixed `gap` before the label.
                        SourceIconSwitch(source)
                        Spacer(Modifier.width(DesignSystem.spacing.gap))
                        // Shows the source's `label`, read directly from the enum entry rather
                        // than through `getString`.
                        Text(
                            text = source.label,
                            color = DesignSystem.color.content,
                            style = DesignSystem.typography.body
                        )
                    }
                }
            }
        }
    }
}
