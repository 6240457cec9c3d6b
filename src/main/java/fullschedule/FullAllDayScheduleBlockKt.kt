/*
 * Renders calendar events in Compose: an all-day strip of multi-day events stacked in rows, and
 * timed event tiles. FullAllDayScheduleBlock wraps FullAllDayBlock in a custom Layout that gives
 * the child a width limit scaled by state.maxDuration() while reporting only the incoming width,
 * and shows a "+N" counter while collapsed. FullAllDayBlock sizes and stacks one FullAllDayEvent
 * per entry. FullEvent and FullAllDayEvent both hand drawing to drawBasicEvent with a content
 * lambda that picks task, large, small or single-line text. LargeContent and SmallContent use
 * SubcomposeLayout to measure text variants before deciding what to place.
 */
package fullschedule

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.calendar2.FullGridAllDayState
import app.design.compose.DesignSystem
import app.design.compose.DsSize
import app.calendar.ui2.CalendarItem as ApiEventUi
import app.schedule.day.drawBasicEvent
import app.time.period.ZoneId as TimeZoneId
import app.ui.getTextColor as eventTextColor
import kotlin.math.max
import kotlin.time.Duration.Companion.hours

/**
 * Top-level spacing read by toModifier as the vertical padding for three- and five-day views; it
 * has the same value as DesignSystem.sizes.spacingUnit.
 */
val spacing: Dp = DesignSystem.sizes.spacingUnit

@Composable
fun FullAllDayScheduleBlock(
  horizontalScrollOffset: State<Int> = remember { mutableStateOf(0) },
  startPadding: Dp = 0.dp,
  state: FullGridAllDayState,
  timeZone: TimeZoneId,
  onEventClick: (ApiEventUi, Boolean) -> Unit,
  onLongClick: ((ApiEventUi) -> Unit)? = null,
  onTaskCheckedChange: ((ApiEventUi, Boolean) -> Unit)?,
  animatedHeight: State<Dp>,
  dayWidth: Dp,
  expanded: Boolean,
  onAllDayBlockClick: () -> Unit,
) {
  // animatedHeight.value is read during composition, so every change of the animated height
  // recomposes this block and resizes the column.
  Column(
    modifier = Modifier.height(animatedHeight.value),
  ) {
    // When collapsed, the strip is held at a fixed 84.dp whatever animatedHeight is; only when
    // expanded does it follow the animation.
    Layout(
      content = {
        FullAllDayBlock(
          horizontalScrollOffset = horizontalScrollOffset,
          startPadding = startPadding,
          state = state,
          timeZone = timeZone,
          onEventClick = onEventClick,
          onLongClick = onLongClick,
          onTaskCheckedChange = onTaskCheckedChange,
          allDayBlockHeight = animatedHeight,
          dayWidth = dayWidth,
          expanded = expanded,
        )
      },
      modifier = Modifier.height(if (expanded) animatedHeight.value else 84.dp),
      measurePolicy = remember(state) {
        // Measures the content as wide as all days together.
        MeasurePolicy { measurables, constraints ->
          val placeable = measurables[0].measure(
            constraints.copy(
              maxWidth = constraints.maxWidth * state.maxDuration(),
              maxHeight = constraints.maxHeight,
            )
          )
          // The reported size is the incoming width, not the child's. For example, with a 360px
          // maxWidth and maxDuration() of 7, the child may be up to 2520px wide, yet this layout
          // reports 360px and places the child at the origin.
          layout(constraints.maxWidth, constraints.maxHeight) {
            placeable.place(0, 0)
          }
        }
      },
    )

    // Counter appears only in the collapsed state and only when some events are hidden; overCount
    // 3 shows "+3", and tapping it calls onAllDayBlockClick.
    if (!expanded && state.overCount > 0) {
      Box(
        modifier = Modifier
          .clickable(onClick = onAllDayBlockClick)
          .padding(
            horizontal = DesignSystem.sizes.spacingExtraSmall,
            vertical = DesignSystem.sizes.spacingUnit,
          )
      ) {
        // Width is dayWidth, so the counter lines up with a single day column.
        Text(
          text = "+${state.overCount}",
          modifier = Modifier
            .height(DesignSystem.heights.allDayCounter)
            .width(dayWidth),
          color = DesignSystem.palette.textSecondary,
          style = DesignSystem.typography.caption,
        )
      }
    }
  }
}

/**
 * Timed event tile. Text style and padding depend on visibleDaysCount; the drag callback is
 * forwarded as onResized only when dragging is enabled and the event lasts at most 8 hours. A long
 * click is routed through interceptDrag, which calls onLongClick and returns false. Tasks get a
 * checkbox only when onTaskCheckedChange is given; otherwise size L or showFullContent uses
 * LargeContent, size S uses SmallContent, and any other size draws no text.
 */
@Composable
fun FullEvent(
  scrollState: ScrollState,
  eventUi: ApiEventUi,
  timeZone: TimeZoneId,
  onClick: (ApiEventUi, Boolean) -> Unit,
  onLongClick: ((ApiEventUi) -> Unit)? = null,
  onTaskCheckedChange: ((ApiEventUi, Boolean) -> Unit)?,
  visibleDaysCount: Int,
  showFullContent: Boolean,
  isDragEnabled: Boolean,
  onDrag: ((Dp, Dp) -> Unit)?,
  onDragStarted: () -> Unit,
) {
  val textStyle = visibleDaysCount.toTextStyle()
  val contentModifier = visibleDaysCount.toModifier()
  // 8 hours is 28,800,000 ms. An event of exactly 8 hours stays resizable; a 9-hour event still
  // gets the click and drag flag, but onResized is null.
  val isResizable = isDragEnabled && eventUi.durationMillis() <= 8.hours.inWholeMilliseconds
  drawBasicEvent(
    scrollState = scrollState,
    eventUi = eventUi,
    timeZone = timeZone,
    isDragging = isDragEnabled,
    onClick = { _, flag -> onClick(eventUi, flag) },
    modifier = Modifier.fillMaxWidth(),
    content = {
      if (onTaskCheckedChange != null && eventUi.type == ApiEventUi.Kind.TASK) {
        // The lambda parameter shadows the outer eventUi; TaskContent passes back the same event
        // it was given, together with the new done flag.
        TaskContent(eventUi, eventUi.name) { eventUi, isDone ->
          onTaskCheckedChange(eventUi, isDone)
        }
      } else {
        val color = eventUi.eventTextColor()
        // showFullContent forces the large layout even for size S events.
        if (eventUi.size == ApiEventUi.Size.L || showFullContent) {
          LargeContent(
            name = eventUi.name,
            description = eventUi.description,
            color = color,
            style = textStyle,
            modifier = contentModifier,
          )
        } else if (eventUi.size == ApiEventUi.Size.S) {
          SmallContent(
            name = eventUi.name,
            description = eventUi.description,
            color = color,
            style = textStyle,
          )
        }
      }
    },
    interceptDrag = onLongClick?.let { longClick -> { event: ApiEventUi -> longClick(event); false } },
    onResized = if (isResizable) onDrag else null,
    onDragStarted = onDragStarted,
  )
}

/**
 * Collapsed mode draws state.shortEvents, expanded mode state.events. Each entry is durationDays
 * columns wide and sits position rows down. For example, durationDays 3, dayWidth 48.dp and
 * position 2 with the 26.dp default row give a 144.dp by 26.dp tile 52.dp below the top padding.
 * Only a vertical offset is applied here.
 */
@Composable
fun FullAllDayBlock(
  horizontalScrollOffset: State<Int> = remember { mutableStateOf(0) },
  startPadding: Dp = 0.dp,
  state: FullGridAllDayState,
  timeZone: TimeZoneId,
  onEventClick: (ApiEventUi, Boolean) -> Unit,
  onLongClick: ((ApiEventUi) -> Unit)? = null,
  onTaskCheckedChange: ((ApiEventUi, Boolean) -> Unit)?,
  allDayBlockHeight: State<Dp>,
  dayWidth: Dp,
  rowHeight: Dp = 26.dp,
  expanded: Boolean,
) {
  val eventsToDraw = if (expanded) state.events else state.shortEvents
  Box(
    modifier = Modifier
      .fillMaxSize()
      .height(allDayBlockHeight.value)
      .padding(vertical = DesignSystem.sizes.spacingUnit)
  ) {
    for (event in eventsToDraw) {
      val duration = event.durationDays
      val position = event.position
      FullAllDayEvent(
        horizontalScrollOffset = horizontalScrollOffset,
        startPadding = startPadding,
        eventUi = event.event,
        timeZone = timeZone,
        onClick = onEventClick,
        onLongClick = onLongClick,
        onTaskCheckedChange = onTaskCheckedChange,
        modifier = Modifier
          .width(duration * dayWidth)
          .height(rowHeight)
          .offset(y = position * rowHeight),
      )
    }
  }
}

/**
 * All-day tile. scrollState is null, dragging is off, resizing is disabled and drag start is a
 * no-op, so only click and long click reach the caller. The end padding leaves a gap between tiles
 * that touch, and the 5.dp rounded shape is passed to drawBasicEvent.
 */
@Composable
fun FullAllDayEvent(
  horizontalScrollOffset: State<Int> = remember { mutableStateOf(0) },
  startPadding: Dp = 0.dp,
  eventUi: ApiEventUi,
  timeZone: TimeZoneId,
  onClick: (ApiEventUi, Boolean) -> Unit,
  onLongClick: ((ApiEventUi) -> Unit)? = null,
  onTaskCheckedChange: ((ApiEventUi, Boolean) -> Unit)?,
  modifier: Modifier = Modifier,
) {
  drawBasicEvent(
    scrollState = null,
    eventUi = eventUi,
    timeZone = timeZone,
    isDragging = false,
    onClick = { _, flag -> onClick(eventUi, flag) },
    modifier = modifier.padding(end = DesignSystem.sizes.spacingUnit),
    shape = RoundedCornerShape(5.dp),
    content = {
      if (onTaskCheckedChange != null && eventUi.type == ApiEventUi.Kind.TASK) {
        TaskContent(eventUi, eventUi.name) { eventUi, isDone ->
          onTaskCheckedChange(eventUi, isDone)
        }
      } else {
        // MiddleContent always gets a null description here, so all-day tiles show only the name.
        MiddleContent(
          name = eventUi.name,
          description = null,
          color = eventUi.eventTextColor(),
          modifier = Modifier
            .padding(start = startPadding)
            .graphicsLayer { translationX = horizontalScrollOffset.value.toFloat() },
        )
      }
    },
    interceptDrag = onLongClick?.let { longClick -> { event: ApiEventUi -> longClick(event); false } },
    onResized = null,
    onDragStarted = {},
  )
}

/**
 * Places the name at the top and, if room remains, a wrapped description below it. A one-line
 * description probe decides whether any description fits. The layout is never shorter than
 * maxHeight, so the tile fills its slot. Each Text uses its own subcompose slot id, because one
 * slot cannot be measured twice in the same pass.
 */
@Composable
private fun LargeContent(
  name: String?,
  description: String?,
  color: Color,
  style: TextStyle = DesignSystem.typography.body,
  modifier: Modifier = Modifier,
) {
  SubcomposeLayout(
    modifier
  ) { constraints ->
    if (!description.isNullOrBlank()) {
      val namePlaceable =
        subcompose("name") {
          Text(text = name ?: "", color = color, overflow = TextOverflow.Ellipsis, style = style)
        }[0].measure(constraints)

      // For example, maxHeight 100 and a 40px name leave 60. A 20px single-line probe fits, so the
      // description is then measured with maxHeight 60 and may wrap within it.
      val freeHeight = constraints.maxHeight - namePlaceable.height
      // If the name already fills the height, freeHeight is at most zero and the && stops before
      // the probe is subcomposed.
      val descriptionFits = freeHeight > 0 &&
        subcompose("description_single_line_check") {
          Text(text = description, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
        }[0].measure(constraints).height <= freeHeight

      val contentHeight = if (descriptionFits) {
        val descriptionPlaceable =
          subcompose("description_multi_measure") {
            Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
          }[0].measure(constraints.copy(maxHeight = constraints.maxHeight - namePlaceable.height))
        namePlaceable.height + descriptionPlaceable.height
      } else {
        namePlaceable.height
      }

      layout(
        width = constraints.maxWidth,
        height = max(contentHeight, constraints.maxHeight)
      ) {
        namePlaceable.place(0, 0)
        val descriptionY = namePlaceable.height
        if (descriptionFits) {
          // The description is subcomposed and measured again under a separate slot during
          // placement. The earlier measurement only feeds contentHeight.
          subcompose("description_multi_final") {
            Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
          }[0]
            .measure(constraints.copy(maxHeight = constraints.maxHeight - namePlaceable.height))
            .place(0, descriptionY)
        }
      }
    } else {
      val namePlaceable =
        subcompose("name_only") {
          Text(text = name ?: "", color = color, overflow = TextOverflow.Ellipsis, style = style)
        }[0].measure(constraints)

      layout(
        width = constraints.maxWidth,
        height = max(namePlaceable.height, constraints.maxHeight)
      ) {
        namePlaceable.place(0, 0)
      }
    }
  }
}

/**
 * Tries three arrangements in order and returns the first that applies. First, name and
 * description share one line. Second, a one-line name sits above a wrapped description when
 * wrapping would barely grow the name. Third, the wrapped name sits above the description when it
 * fits. Each arrangement is centred vertically within maxHeight, and gap is spacingUnit converted
 * to pixels.
 */
@Composable
private fun SmallContent(
  name: String?,
  description: String?,
  color: Color,
  style: TextStyle = DesignSystem.typography.body,
  modifier: Modifier = Modifier,
) {
  SubcomposeLayout(
    modifier
      .fillMaxWidth()
      .padding(horizontal = 6.dp)
  ) { constraints ->
    val gap = DesignSystem.sizes.spacingUnit.roundToPx()
    if (!description.isNullOrBlank()) {
      val nameSinglePlaceable =
        subcompose("name_single") {
          Text(text = name ?: "", color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
        }[0].measure(constraints)

      val descriptionMeasurables =
        subcompose("description_single") {
          Text(text = description, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
        }
      // For example, maxWidth 200, a 120px name and a 4px gap leave 76px for the description; if
      // the name is wider than the space, the result is clamped to 0.
      val availableWidth = max(0, constraints.maxWidth - nameSinglePlaceable.width - gap)
      // A maxWidth below minWidth would make invalid constraints, so the description is measured
      // at minWidth when the leftover width falls short.
      val descriptionSinglePlaceable = if (availableWidth >= constraints.minWidth) {
        descriptionMeasurables[0].measure(constraints.copy(maxWidth = availableWidth))
      } else {
        descriptionMeasurables[0].measure(constraints.copy(maxWidth = constraints.minWidth))
      }

      // Name and description fit side by side in one line.
      if (nameSinglePlaceable.width + gap + descriptionSinglePlaceable.width <= constraints.maxWidth) {
        return@SubcomposeLayout layout(constraints.maxWidth, constraints.maxHeight) {
          val rowHeight = max(nameSinglePlaceable.height, descriptionSinglePlaceable.height)
          // Centres the shared line. A 40px slot with a 16px line gives y = 12.
          val y = (constraints.maxHeight - rowHeight) / 2
          nameSinglePlaceable.place(0, y)
          descriptionSinglePlaceable.place(nameSinglePlaceable.width + gap, y)
        }
      }

      // No maxLines here, so the name may wrap. Its height is compared against the one-line height
      // to judge how much wrapping costs.
      val nameMultiPlaceable =
        subcompose("name_multi") {
          Text(text = name ?: "", color = color, overflow = TextOverflow.Ellipsis, style = style)
        }[0].measure(constraints)

      // Free height is counted below the one-line name, because this branch keeps the name on a
      // single line.
      val freeHeight = constraints.maxHeight - nameSinglePlaceable.height
      val descriptionFits = freeHeight > 0 &&
        subcompose("description_single_line_check_description_length") {
          Text(text = description, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
        }[0].measure(constraints).height <= freeHeight

      if (descriptionFits) {
        val multiHeight = nameMultiPlaceable.height
        val singleHeight = nameSinglePlaceable.height
        // Keeps the one-line name when wrapping adds less than 1.5 lines. With a 16px line, a 32px
        // wrapped name adds 16, which is under 24, so it stays; a 48px name adds 32 and falls
        // through to the wrapped layout.
        if (multiHeight - singleHeight < singleHeight * 1.5f) {
          return@SubcomposeLayout layout(constraints.maxWidth, constraints.maxHeight) {
            // Name and description are centred as a pair: nameY is half of the height left after
            // both.
            val nameY = if (descriptionFits) {
              val descriptionPlaceable =
                subcompose("description_multi_measure_description_length") {
                  Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
                }[0].measure(constraints.copy(maxHeight = constraints.maxHeight - nameSinglePlaceable.height))
              val totalHeight = nameSinglePlaceable.height + descriptionPlaceable.height
              (constraints.maxHeight - totalHeight) / 2
            } else {
              (constraints.maxHeight - nameSinglePlaceable.height) / 2
            }
            nameSinglePlaceable.place(0, nameY)
            val descriptionY = nameY + nameSinglePlaceable.height
            if (descriptionFits) {
              subcompose("description_multi_final_description_length") {
                Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
              }[0]
                .measure(constraints.copy(maxHeight = constraints.maxHeight - nameSinglePlaceable.height))
                .place(0, descriptionY)
            }
          }
        }
      }

      // Fallback arrangement: free height is now measured below the wrapped name, and the
      // description is dropped when even one line of it does not fit.
      val freeHeightMulti = constraints.maxHeight - nameMultiPlaceable.height
      val descriptionFitsMulti = freeHeightMulti > 0 &&
        subcompose("description_single_line_check") {
          Text(text = description, color = color, overflow = TextOverflow.Ellipsis, maxLines = 1, style = style)
        }[0].measure(constraints).height <= freeHeightMulti

      layout(constraints.maxWidth, constraints.maxHeight) {
        val nameY = if (descriptionFitsMulti) {
          val descriptionPlaceable =
            subcompose("description_multi_measure") {
              Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
            }[0].measure(constraints.copy(maxHeight = constraints.maxHeight - nameMultiPlaceable.height))
          val totalHeight = nameMultiPlaceable.height + descriptionPlaceable.height
          (constraints.maxHeight - totalHeight) / 2
        } else {
          (constraints.maxHeight - nameMultiPlaceable.height) / 2
        }
        nameMultiPlaceable.place(0, nameY)
        val descriptionY = nameY + nameMultiPlaceable.height
        if (descriptionFitsMulti) {
          subcompose("description_multi_final") {
            Text(text = description, color = color, overflow = TextOverflow.Ellipsis, style = style)
          }[0]
            .measure(constraints.copy(maxHeight = constraints.maxHeight - nameMultiPlaceable.height))
            .place(0, descriptionY)
        }
      }
    } else {
      // Without a description, the name alone may wrap and is centred vertically in the slot.
      val namePlaceable =
        subcompose("name_only") {
          Text(text = name ?: "", color = color, overflow = TextOverflow.Ellipsis, style = style)
        }[0].measure(constraints)

      layout(constraints.maxWidth, constraints.maxHeight) {
        namePlaceable.place(0, (constraints.maxHeight - namePlaceable.height) / 2)
      }
    }
  }
}

/**
 * Single-row text: a one-line name, then the description 4.dp to its right. The description is
 * shown whenever it is non-null, including when it is empty; both are ellipsized.
 */
@Composable
private fun MiddleContent(
  name: String?,
  description: String?,
  color: Color,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(
        horizontal = DesignSystem.sizes.spacingSmall,
        vertical = DesignSystem.sizes.spacingExtraSmall,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = name ?: "",
      color = color,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = DesignSystem.typography.body,
    )
    if (description != null) {
      Text(
        text = description,
        modifier = Modifier.padding(start = 4.dp),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = DesignSystem.typography.body,
      )
    }
  }
}

/**
 * Task row with a checkbox scaled to 0.8 inside 16.dp, then the name. A done task gets a
 * strike-through and 60% alpha text.
 */
@Composable
private fun TaskContent(
  eventUi: ApiEventUi,
  name: String?,
  onCheckedChange: (ApiEventUi, Boolean) -> Unit,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = DesignSystem.spacing.extraSmall),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // Local state lets the checkbox flip at once on tap. It resets to eventUi.isDone when the
    // event id or isDone changes.
    var isDone by remember(eventUi.id, eventUi.isDone) { mutableStateOf(eventUi.isDone) }
    Checkbox(
      checked = isDone,
      onCheckedChange = {
        isDone = it
        onCheckedChange(eventUi, it)
      },
      modifier = Modifier
        .scale(0.8f)
        .size(16.dp),
      colors = CheckboxDefaults.colors(
        checkedColor = DesignSystem.colors.accent,
        uncheckedColor = DesignSystem.colors.accent,
      ),
    )
    Spacer(Modifier.width(DesignSystem.sizes.spacingSmall))
    Text(
      text = name ?: "",
      color = if (isDone) {
        DesignSystem.colors.textPrimary.copy(alpha = 0.6f)
      } else {
        DesignSystem.colors.textPrimary
      },
      textDecoration = if (isDone) TextDecoration.LineThrough else null,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = DesignSystem.typography.body,
    )
  }
}

/**
 * Three or five visible days get 6.dp horizontal padding with spacing vertically; every other
 * count gets spacingUnit on all sides.
 */
@Composable
private fun Int.toModifier(): Modifier = when (this) {
  3, 5 -> Modifier.padding(horizontal = 6.dp, vertical = spacing)
  else -> Modifier.padding(DesignSystem.sizes.spacingUnit)
}

/**
 * Only the three-day view uses body text; every other count, five included, uses bodySmall.
 */
@Composable
private fun Int.toTextStyle(): TextStyle {
  return when (this) {
    3 -> DesignSystem.typography.body
    else -> DesignSystem.typography.bodySmall
  }
}
