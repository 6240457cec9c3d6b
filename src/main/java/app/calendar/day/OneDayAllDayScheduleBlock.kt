/*
 * Draws the all-day events of one day as a row with a clickable label column on the left and the
 * events on the right, followed by a faint divider. Both columns share one animated height, so
 * toggling isExpanded grows or shrinks them together. Collapsed, the list is cut to its first
 * three events. Clicks on the label or on the counter only call onAllDayBlockClick, so the caller
 * owns isExpanded and must flip it.
 */
package app.calendar.day

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calendar.ui2.CalendarItem
import app.design.compose.DesignSystem
import app.time.period.ZoneId
import fullschedule.FullAllDayEvent
import fullschedule.allDayBlockHeight
import fullschedule.FullAllDayStaticBlock
import calendar.event.EventId
import kotlin.collections.take

@Composable
fun OneDayAllDayScheduleBlock(
    allDayEvents: List<CalendarItem>,
    timeZone: ZoneId,
    onEventClick: (EventId, Boolean) -> Unit,
    onEventLongPress: (CalendarItem) -> Boolean,
    onTaskCheckboxClick: (CalendarItem, Boolean) -> Unit,
    isExpanded: Boolean,
    onAllDayBlockClick: () -> Unit,
) {
    // An empty list emits nothing, not even the divider, so a day without all-day events takes no
    // space.
    if (allDayEvents.isEmpty()) {
        return
    }
    // The target height depends only on the event count and isExpanded. When either changes, the
    // height animates to the new value over 300 ms instead of jumping.
    val animatedHeight by animateDpAsState(
        targetValue = allDayBlockHeight(allDayEvents.size, isExpanded),
        animationSpec = tween(durationMillis = 300)
    )
    Column {
        Row(modifier = Modifier.padding(top = 6.dp)) {
            // The same animated height is used here and on the events column, so the two stay
            // aligned at every animation frame.
            FullAllDayStaticBlock(
                modifier = Modifier
                    .height(animatedHeight)
                    .width(60.dp)
                    .clickable { onAllDayBlockClick() },
                showIcon = allDayEvents.size > 3,
                filledIcon = isExpanded
            )
            Column(
                modifier = Modifier
                    .height(animatedHeight)
                    .fillMaxWidth()
            ) {
                // A collapsed block shows at most three events followed by a "+N" counter.
                if (isExpanded) {
                    // Each event is wrapped in key(event.id), so its composition state follows the
                    // event rather than its position if the list is reordered.
                    allDayEvents.forEach { event ->
                        key(event.id) {
                            FullAllDayEvent(
                                eventUi = event,
                                timeZone = timeZone,
                                onClick = { item, flag -> onEventClick(item.id, flag) },
                                onLongClick = { item -> onEventLongPress(item) },
                                onTaskCheckedChange = onTaskCheckboxClick,
                                modifier = Modifier.height(26.dp)
                            )
                        }
                    }
                } else {
                    // With five events, take(3) shows the first three and the counter below reads
                    // "+2".
                    allDayEvents.take(3).forEach { event ->
                        key(event.id) {
                            FullAllDayEvent(
                                eventUi = event,
                                timeZone = timeZone,
                                onClick = { item, flag -> onEventClick(item.id, flag) },
                                onLongClick = { item -> onEventLongPress(item) },
                                onTaskCheckedChange = onTaskCheckboxClick,
                                modifier = Modifier.height(26.dp)
                            )
                        }
                    }
                }
                // The counter is shown only when collapsed and when some events are hidden. With
                // exactly three events, nothing is hidden and no "+0" appears.
                if (!isExpanded && allDayEvents.size > 3) {
                    Box(
                        modifier = Modifier
                            .clickable { onAllDayBlockClick() }
                            .padding(
                                horizontal = DesignSystem.spacing.horizontalPadding,
                                vertical = DesignSystem.spacing.verticalPadding
                            )
                    ) {
                        Text(
                            text = "+${allDayEvents.size - 3}",
                            modifier = Modifier
                                .height(DesignSystem.sizes.labelHeight)
                                .fillMaxWidth(),
                            style = DesignSystem.typography.label,
                            color = DesignSystem.colors.text,
                        )
                    }
                }
            }
        }
        // The divider uses the border color at 20% alpha and sits under the whole row, outside the
        // animated height.
        HorizontalDivider(
            color = DesignSystem.colors.border.copy(
                alpha = 0.2f
            )
        )
    }
}
