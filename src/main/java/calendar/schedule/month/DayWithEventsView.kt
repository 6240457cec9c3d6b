/*
 * Renders one day cell of the month grid and switches its event area between dots and event rows
 * as the zoom animator's scale crosses a threshold. A tap anywhere in the cell reports the day
 * through onClick, but the press ripple appears only on the day circle, because both use one
 * interaction source. The mode is read through derivedStateOf, so readers are notified only when
 * the computed mode changes rather than on every scale frame. In Middle mode, a skeleton
 * placeholder takes its row count from two fixed per-weekday tables, chosen by whether the cell
 * index is even or odd.
 */
package calendar.schedule.month

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.time.period.CalendarDate
import app.time.period.ZoneId
import app.week.AllDayEvents
import app.design.compose.DesignSystem
import calendar.month3.MonthModeAnimator
import display.model.ListDensity
import ui.atoms.Skeleton as DsSkeleton
import ui.atoms.draw
import ui.atoms.CornerShape
import ui.shapes.DsShapes
import calendar.schedule.dots.DotsEventsView
import app.calendar.ui3.showMiddleEvents as MiddleEventsView
import app.calendar.ui2.CalendarItem

/**
 * One day cell of the month grid: the day number in a circle tinted by [selectionMode],
 * followed by the day's events, shown as dots (Compact) or as event rows (Middle)
 * depending on the current zoom of [zoomState].
 */
@Composable
fun DayWithEventsView(
	index: Int,
	day: CalendarDate,
	spacingUnit: Float,
	timeZone: ZoneId,
	selectionMode: DateMode,
	daylightBackground: Color = DesignSystem.colors.textPrimary,
	onClick: (CalendarDate) -> Unit,
	events: List<CalendarItem>,
	allDayEvents: AllDayEvents,
	zoomState: MonthModeAnimator,
	isSinglePage: Boolean,
	modifier: Modifier = Modifier,
) {
	// Shared so the press indication is drawn on the day circle instead of the whole cell.
	val interactionSource = remember { MutableInteractionSource() }
	// The whole column is the tap target, with indication turned off here; the Box below draws the
	// ripple from the same interactionSource.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.clickable(
				interactionSource = interactionSource,
				indication = null,
				onClick = { onClick(day) },
			)
			.padding(top = DesignSystem.spacing.cellTop)
			.padding(bottom = DesignSystem.spacing.small),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		// The tint animates whenever selectionMode changes, so a day that stops being selected
		// fades to transparent instead of jumping.
		val circleColor by animateColorAsState(
			when (selectionMode) {
				DateMode.TODAY -> DesignSystem.accentColors.todayBackground
				DateMode.SELECTED -> DesignSystem.colors.selectedBackground
				DateMode.DEFAULT -> Color.Transparent
			}
		)
		Box(
			modifier = Modifier
				.size(DesignSystem.sizes.dayCircle)
				.clip(CircleShape)
				.background(circleColor)
				.indication(interactionSource, LocalIndication.current),
			contentAlignment = Alignment.Center,
		) {
			// Today and selected days put the text on an accent fill and use textOnAccent; plain
			// days use the daylightBackground parameter, which defaults to textPrimary.
			val label by animateColorAsState(
				when (selectionMode) {
					DateMode.TODAY, DateMode.SELECTED -> DesignSystem.colors.textOnAccent
					DateMode.DEFAULT -> daylightBackground
				}
			)
			// The minimum width equal to the circle keeps one- and two-digit day numbers centered
			// in it.
			Text(
				text = day.dayOfMonth.toString(),
				modifier = Modifier.widthIn(min = DesignSystem.sizes.dayCircle),
				color = label,
				textAlign = TextAlign.Center,
				style = DesignSystem.typography.dayNumber,
			)
		}
		Spacer(Modifier.height(DesignSystem.sizes.dayCircleGap))
		val v by remember { derivedStateOf { currentModeOf(zoomState) } }
		// The unbounded start-aligned width lets the dots or rows grow wider than the cell and
		// extend from its left edge.
		AnimatedContent(
			targetState = v,
			modifier = Modifier.wrapContentWidth(Alignment.Start, unbounded = true),
		) { currentMode ->
			when (currentMode) {
				ListDensity.Compact -> DotsEventsView(
					events,
					zoomState,
					Modifier.width(spacingUnit.dp),
				)
				ListDensity.Middle -> {
					Column {
						MiddleEventsView(
							allDayEvents,
							events,
							timeZone,
							spacingUnit.dp,
							zoomState,
							isSinglePage,
						) { scale ->
							val column2Show = (if (index % 2 == 0) {
								// The row count depends on weekday and index parity. For example,
								// a day with ordinal 5 gets 3 rows at an even index and 4 at an
								// odd one. A missing key falls back to 0 rows.
								evenDayColumns[day.dayOfWeek.ordinal]
							} else {
								oddDayColumns[day.dayOfWeek.ordinal]
							}) ?: 0
							DsSkeleton {
								// The lambda's scale stretches the skeleton vertically only, so
								// its height follows the zoom while its width stays fixed.
								Column(
									modifier = Modifier
										.fillMaxSize()
										.scale(scaleX = 1f, scaleY = scale),
									verticalArrangement = Arrangement.spacedBy(DesignSystem.spacing.small),
								) {
									repeat(column2Show) {
										// Each placeholder row is as wide as the event column,
										// spacingUnit dp, and is inset horizontally by the small
										// spacing.
										draw(
											CornerShape.Rectangle,
											Modifier
												.width(spacingUnit.dp)
												.height(DesignSystem.sizes.skeletonRow)
												.padding(horizontal = DesignSystem.spacing.small)
												.clip(DsShapes.skeletonRow),
										)
									}
								}
							}
						}
						// In Middle mode, a gap and a hairline divider of column width close off
						// the day's events.
						Spacer(Modifier.height(DesignSystem.spacing.dividerGap))
						Spacer(
							Modifier
								.width(spacingUnit.dp)
								.height(DesignSystem.spacing.hairline)
								.background(DesignSystem.colors.divider),
						)
					}
				}
			}
		}
	}
}

// Skeleton row counts keyed by day-of-week ordinal, for cells at even and odd indexes.
private val evenDayColumns = mapOf(
	0 to 3,
	1 to 2,
	2 to 4,
	3 to 1,
	4 to 2,
	5 to 3,
	6 to 1
)
/**
 * Used for cells at odd indexes. It gives a different row count per weekday than the even table,
 * so neighbouring cells differ.
 */
private val oddDayColumns = mapOf(
	0 to 2,
	1 to 1,
	2 to 3,
	3 to 2,
	4 to 1,
	5 to 4,
	6 to 2
)

/**
 * Scales below 2 give Compact and anything from 2 up gives Middle. For example, 1.5 yields Compact
 * and 2.0 yields Middle.
 */
private fun currentModeOf(animator: MonthModeAnimator): ListDensity =
	if (animator.scaleAnimatable.value.toFloat() < 2f) {
		ListDensity.Compact
	} else {
		ListDensity.Middle
	}
