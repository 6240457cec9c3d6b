/*
 * Draws the month screen's header as one padded, full-width row. On the left is a circular
 * tappable label with a chevron that calls onYearClick. A weighted spacer pushes the remaining
 * actions to the right edge. There, either the SDK settings action or the layers action appears,
 * chosen by showSdkSettings. The display-mode action always follows, and the search action comes
 * last, only when showSearch is true. All state comes in as parameters, and taps are reported
 * through the callbacks, so the caller owns every change.
 */
package calendar.month3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.design.compose.DesignSystem
import app.strings.CalendarText
import calendar.layers2.LayersAction
import calendar.ui.core.getString
import design.widgets.buttons.ReverseChevronWithLabel
import design.widgets.buttons.SearchAction
import display.model.ListDensity
import fullschedule.SdkSettingsAction

@Composable
internal fun MonthHeader(
    label: String,
    monthScreenMode: ListDensity,
    onYearClick: () -> Unit,
    showSearch: Boolean,
    onLayersClick: () -> Unit,
    onSearchClick: () -> Unit,
    onMonthDisplayModeClick: (ListDensity) -> Unit,
    showSdkSettings: Boolean,
    onSdkSettingsClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = DesignSystem.sizes.horizontalPadding,
                vertical = DesignSystem.sizes.verticalPadding
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping before clickable makes the touch ripple circular. The padding after clickable
        // lies inside the tappable area, enlarging the touch target.
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .clickable(onClick = onYearClick)
                .padding(DesignSystem.sizes.endPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ReverseChevronWithLabel(label)
        }

        // Takes all leftover width, so the actions stay right-aligned whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))

        // The two actions are mutually exclusive; onLayersClick is never reachable while
        // showSdkSettings is true.
        if (showSdkSettings) {
            SdkSettingsAction(onSdkSettingsClick)
        } else {
            LayersAction(onLayersClick)
        }

        // Receives the current density, so the callback is handed a ListDensity value.
        MonthDisplayModeAction(monthScreenMode, onMonthDisplayModeClick)

        if (showSearch) {
            // The hint text is looked up through getString on each composition of this branch.
            SearchAction(getString(CalendarText.SEARCH_HINT), onSearchClick)
        }
    }
}
