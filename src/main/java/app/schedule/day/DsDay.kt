/*
 * Renders one calendar day cell: a circle coloured by the day's cell state, the day text over it,
 * and a dot when the day has events. Background and text colours animate whenever the state
 * changes. Only the circle carries accessibility information; the text and the dot are hidden from
 * it.
 */
package app.schedule.day

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import app.calendar.ui2.DayItemUi
import app.calendar.ui2.DayCellState
import app.design.compose.DesignSystem
import app.time.period.Instant2

@Composable
fun DsDay(
    day: DayItemUi,
    onClick: ((Instant2) -> Unit)? = null,
) {
    val instant = day.instant
    // A click needs both a callback and an instant. If either is null, the cell gets no click
    // handler and no Button role.
    val enabled = onClick != null && instant != null

    DesignSystem.let { t ->
        Box(
            Modifier.size(t.sizes.dayWidth, t.sizes.dayHeight)
        ) {
            // An EMPTY cell keeps only the sized Box, so it leaves a blank slot of the same size.
            if (day.type != DayCellState.EMPTY) {
                // Only TODAY and SELECTED get a fill. Every other state is transparent, so its
                // circle is invisible but can still be clicked.
                val backgroundColor = when (day.type) {
                    DayCellState.TODAY -> t.brandColors.todayBackground
                    DayCellState.SELECTED -> t.colors.selectedBackground
                    DayCellState.DAY_OFF,
                    DayCellState.HOLIDAY,
                    DayCellState.BASE,
                    DayCellState.DISABLED,
                    DayCellState.EMPTY -> Color.Transparent
                }
                val animatedBackground by animateColorAsState(backgroundColor)

                // In the chain below, clip comes before this modifier, so the click ripple stays
                // inside the circle. The circle is a dayWidth square at the top of the dayWidth ×
                // dayHeight box.
                val interactionModifier = if (enabled) {
                    Modifier.clickable { onClick(instant) }
                } else {
                    Modifier
                }

                // Circular day background
                Spacer(
                    Modifier.size(t.sizes.dayWidth)
                        .clip(CircleShape)
                        .then(interactionModifier)
                        .background(animatedBackground, CircleShape)
                        .semantics {
                            contentDescription = day.semanticLabel
                            // A null isSelected leaves the selected property unset instead of
                            // setting it to false.
                            day.isSelected?.let { selected = it }
                            if (enabled) {
                                role = Role.Button
                            }
                        }
                )

                // The column starts at the same origin as the circle and spans the full cell
                // height, so the text is drawn over the circle.
                Column(
                    modifier = Modifier.size(t.sizes.dayWidth, t.sizes.dayHeight),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    val color = when (day.type) {
                        DayCellState.TODAY, DayCellState.SELECTED -> t.colors.onAccent
                        DayCellState.DAY_OFF -> t.colors.dayOffText
                        DayCellState.HOLIDAY -> t.brandColors.holidayText
                        DayCellState.BASE -> t.colors.onSurface
                        DayCellState.DISABLED -> t.colors.disabled
                        // The EMPTY check above means this branch cannot be reached, but the when
                        // expression must cover every state.
                        DayCellState.EMPTY -> MaterialTheme.colorScheme.primary
                    }
                    val animatedColor by animateColorAsState(color)

                    // The text's semantics are cleared because the circle's semanticLabel already
                    // describes the day.
                    Text(
                        text = day.text,
                        style = t.typography.body,
                        color = animatedColor,
                        modifier = Modifier
                            .padding(t.spacing.small)
                            .clearAndSetSemantics {},
                    )

                    // Collection starts at false, so the dot appears only once isEventDay emits
                    // true.
                    if (day.isEventDay.collectAsState(initial = false).value) {
                        Spacer(modifier = Modifier.height(t.spacing.small))
                        // Dot marking a day with events
                        Spacer(
                            Modifier.size(t.sizes.eventDotSize)
                                .background(t.colors.eventDot, CircleShape)
                                .clearAndSetSemantics {}
                        )
                    }
                }
            }
        }
    }
}
