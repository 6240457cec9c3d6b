/*
 * Shows a full-height modal bottom sheet for picking a time zone from a list the caller supplies,
 * with a search field and a header holding a back chevron. An analytics object is resolved once
 * and receives search text and header-close events before the caller's callbacks do. A logger
 * records the opening once each time the sheet enters composition. Every close path hides the
 * sheet first and calls onDismiss only after the hide job ends.
 */
package timezone2

import androidx.compose.foundation.layout.imePadding
import app.analytics.sheets.EventTimeAnalytics
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.NoFontScalingContentModalBottomSheet
import app.di.resolveCacheEntry
import tracking.TimeZoneSheetLogger
import app.icons6.ChevronOffsetLeftOutlineMd
import kotlinx.coroutines.launch
import app.timezone.ui.TimezoneUIDescription
import calendar.ui.core.getString
import settings.timezone.TimeZoneListInternal as SelectionList
import app.strings.CalendarText
import app.design.compose.DesignSystem

/**
 * Header row with a clickable chevron box on the left and a title that fills the rest of the row,
 * centred. The title has design-system end padding. onClick is the close action supplied by the
 * sheet.
 */
@Composable
private fun Header(onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier =
                Modifier
                    .padding(
                        horizontal = DesignSystem.spacing.horizontalPadding,
                        vertical = DesignSystem.spacing.headerVerticalPadding,
                    )
                    .size(DesignSystem.dimensions.iconButtonSize)
                    .clickable(onClick = onClick),
        ) {
            Icon(DesignSystem.icons.ChevronOffsetLeftOutlineMd, contentDescription = null)
        }
        Text(
            text = getString(CalendarText.SETTINGS_TIMEZONE),
            style = DesignSystem.typography.title,
            color = DesignSystem.colors.onSurface,
            textAlign = TextAlign.Center,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(end = DesignSystem.dimensions.headerTitleEndPadding),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectTimeZoneBottomSheet(
    onDismiss: () -> Unit,
    timeZoneList: List<TimezoneUIDescription>,
    onSelectedTimeZone: (String) -> Unit,
    onSearchFieldChange: (String) -> Unit,
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // remember keeps one resolved analytics instance across recompositions instead of resolving it
    // on every pass.
    val timeZoneAnalytics = remember { resolveCacheEntry<EventTimeAnalytics>() }
    // Keying on Unit runs this effect once per entry into composition. The open event is therefore
    // not logged again on recomposition, and the logger is not kept.
    LaunchedEffect(Unit) { resolveCacheEntry<TimeZoneSheetLogger>().logOpenTimeZone() }

    // Hides the sheet first and reports the dismissal once hiding has finished.
    val onClose: () -> Unit =
        remember(scope, sheetState, onDismiss) {
            {
                scope
                    .launch { sheetState.hide() }
                    .invokeOnCompletion { onDismiss() }
            }
        }

    // imePadding lifts the sheet by the keyboard height, keeping the search field and list above
    // the on-screen keyboard.
    NoFontScalingContentModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onClose,
        modifier = Modifier.imePadding(),
        containerColor = DesignSystem.colors.surface,
        tonalElevation = 0.dp,
        dragHandle = {},
    ) {
        Column {
            // The header close logs the dismiss analytics event before hiding. The system dismiss
            // path through onClose does not log it.
            Header(
                onClick = {
                    timeZoneAnalytics.dismissTimeZoneBottomSheet()
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion { onDismiss() }
                },
            )
            // Search text goes to analytics first, then to the caller. A picked zone's string is
            // passed to onSelectedTimeZone right away, before hiding starts, and onDismiss follows
            // after the hide job.
            SelectionList(
                onSearchFieldChange = {
                    timeZoneAnalytics.searchTimeZone(it)
                    onSearchFieldChange(it)
                },
                timeZoneList = timeZoneList,
                onClick = {
                    onSelectedTimeZone.invoke(it)
                    scope
                        .launch { sheetState.hide() }
                        .invokeOnCompletion { onDismiss() }
                },
            )
        }
    }
}
