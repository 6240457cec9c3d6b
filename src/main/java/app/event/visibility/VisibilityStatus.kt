/*
 * Renders the event visibility row: a titled input whose subtitle shows the selected visibility's
 * label and which, while collapsed, opens a bottom sheet for picking another visibility. Whether
 * the sheet is shown is local remembered state, opening and dismissing each log an analytics call,
 * and a pick goes straight to the caller's callback.
 */
package app.event.visibility

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.analytics.sheets.VisibilityStatusAnalytics
import app.design.compose.DesignSystem
import app.di6.resolveUnit
import app.strings.CalendarText
import app.visibility.EventVisibility
import calendar.ui.core.getString
import ui.atoms.DsLayoutGroup
import ui.input.inputSpecial
import ui.items.ExpandIndicator

@Composable
fun VisibilityStatus(
    selected: EventVisibility,
    expanded: Boolean,
    onVisibilityStatusChanged: (EventVisibility) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so that recompositions reuse the one resolved analytics instance.
    val analytics = remember { VisibilityStatusAnalytics.resolveUnit() }
    // Kept local rather than hoisted, and cleared only by the sheet's onDismiss.
    var showBottomSheet by remember { mutableStateOf(false) }

    DsLayoutGroup(
        modifier = modifier,
    ) {
        val title = getString(CalendarText.VISIBILITY_BUTTON_TITLE)

        // When expanded is true, takeIf turns the action lambda into null, and the trailing lambda
        // draws no expand indicator either.
        inputSpecial(
            title = title,
            // Clickable only while collapsed
            action = {
                analytics.openSelectVisibilityStatus()
                showBottomSheet = true
            }.takeIf { !expanded },
            trailingContent = {
                if (!expanded) {
                    ExpandIndicator()
                }
            },
            subtitle = {
                Text(
                    text = selected.getLabel(),
                    style = DesignSystem.typography.bodyText,
                    color = DesignSystem.colors.secondaryText,
                    maxLines = 1,
                )
            },
        )
    }

    if (showBottomSheet) {
        // This composable hides the sheet only in onDismiss, so a selection by itself leaves
        // showBottomSheet true here.
        EventVisibilityStatusBottomSheet(
            selected = selected,
            onDismiss = {
                analytics.closeSelectVisibilityStatus()
                showBottomSheet = false
            },
            onVisibilityStatusSelected = onVisibilityStatusChanged,
        )
    }
}
