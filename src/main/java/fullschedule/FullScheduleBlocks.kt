/*
 * Draws the fixed left column of the full schedule: a tappable all-day header on top, an optional
 * divider, and below them an hour sidebar that scrolls with a caller-supplied ScrollState. The
 * header's height is read from an animated State, so it can grow or shrink while the sidebar stays
 * underneath it. The current-time label is placed on the same vertical scale as the hour labels,
 * using minutesToDp and the same upward shift, and fades in or out when showTimeLine changes.
 */
package fullschedule

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.compose.DesignSystem
import app.icons6.ChevronBottomOutlineXs
import app.icons6.ChevronTopOutlineXs
import calendar.ui.core.getString
import app.calendar.day.FullDayScheduleComposables
import app.strings.ScheduleViewStrings
import app.calendar.ui2.CurrentTimeLineUi
import app.schedule.day.ScheduleSidebarLabel
import app.webview.DisableOverscroll

/**
 * Shows a caption of at most two lines, with a chevron under it when showIcon is set; filledIcon
 * chooses the chevron's direction.
 */
@Composable
internal fun FullAllDayStaticBlock(
    modifier: Modifier = Modifier,
    showIcon: Boolean,
    filledIcon: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .clearAndSetSemantics { }
                .padding(top = DesignSystem.spacing.labelTop),
            text = ScheduleViewStrings.AllDay.getString(),
            style = DesignSystem.typography.caption,
            color = DesignSystem.colors.textSecondary,
            textAlign = TextAlign.Center,
            maxLines = 2,
        )
        if (showIcon) {
            Spacer(modifier = Modifier.height(10.dp))
            Icon(
                imageVector = if (filledIcon) {
                    DesignSystem.icons.ChevronTopOutlineXs
                } else {
                    DesignSystem.icons.ChevronBottomOutlineXs
                },
                contentDescription = null,
                modifier = Modifier.size(DesignSystem.sizes.icon),
                tint = DesignSystem.colors.textSecondary,
            )
        }
    }
}

/**
 * hourHeight is used here as a dp amount per hour, both for the sidebar and for placing the time
 * label.
 */
@Composable
internal fun FullScheduleStaticBlock(
    animatedHeight: State<Dp>,
    showDivider: Boolean,
    showIcon: Boolean,
    filledIcon: Boolean,
    onAllDayBlockClick: () -> Unit,
    scrollState: ScrollState,
    timeLineUi: CurrentTimeLineUi,
    showTimeLine: Boolean,
    hourHeight: Float,
    modifier: Modifier = Modifier,
) {
    // The whole column is fixed at 60.dp wide, and both the header and the sidebar are laid out
    // inside that width.
    Column(modifier = modifier.width(60.dp)) {
        FullAllDayStaticBlock(
            showIcon = showIcon,
            filledIcon = filledIcon,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = onAllDayBlockClick,
                )
                .height(animatedHeight.value),
        )

        if (showDivider) {
            // The separator colour is drawn at 20% alpha.
            HorizontalDivider(
                color = DesignSystem.colors.separator.copy(alpha = 0.2f),
            )
        }

        DisableOverscroll {
            Box(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(bottom = DesignSystem.spacing.scheduleBottom),
            ) {
                // Hour labels are shifted up by timeLineLabelOffset, the same amount subtracted
                // from the time label's offset below, so both line up against the same hour
                // positions.
                FullScheduleSidebar(
                    hourHeight.dp,
                    Modifier
                        .padding(start = DesignSystem.spacing.sidebarStart)
                        .offset(y = -DesignSystem.spacing.timeLineLabelOffset),
                    FullDayScheduleComposables.timeTextComposable,
                )

                // The y offset comes from minutes since start of day, for example 90 minutes with
                // hourHeight 60f gives 90.dp, minus the label offset; the label fades with default
                // tween timing.
                androidx.compose.animation.AnimatedVisibility(
                    visible = showTimeLine,
                    modifier = Modifier.offset(
                        y = minutesToDp(timeLineUi.minutesSinceStartOfDay.toLong(), hourHeight) - DesignSystem.spacing.timeLineLabelOffset,
                    ),
                    enter = fadeIn(animationSpec = tween()),
                    exit = fadeOut(animationSpec = tween()),
                ) {
                    ScheduleSidebarLabel(
                        time = timeLineUi.label,
                        color = DesignSystem.colors.accent,
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    0f to DesignSystem.colors.backgroundTransparent,
                                    0.2f to DesignSystem.colors.background,
                                    0.8f to DesignSystem.colors.background,
                                    1f to DesignSystem.colors.backgroundTransparent,
                                ),
                            )
                            .padding(start = DesignSystem.spacing.sidebarStart),
                    )
                }
            }
        }
    }
}
