/*
 * Keeps a list of day items for one week and rebuilds it each time the time zone flow emits.
 * WeekFlow turns every emitted zone into that week's dates through DateKind.weekDates. EventsFlow
 * maps those dates to DayPagerDayItem objects, and the init block writes each result into
 * mutableItems. Collection runs in viewModelScope and ends when that scope is cancelled.
 */
package app.events.viewmodel

import androidx.lifecycle.viewModelScope
import app.calendar.DayPagerDayItemUi as DayPagerDayItem
import flowscope.BaseViewModel
import app.localization.MonthSymbols
import app.time.period.CalendarDate
import app.time.period.Instant2
import app.time.period.ZoneId
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.atStartOfDayIn

public class TimeZoneEventsViewModel(
    weekOffset: Int,
    public val timeZone: StateFlow<ZoneId>,
    private val translationsUseCase: MonthSymbols,
) : BaseViewModel() {
    /**
     * Holds an empty list until the first zone has been collected and mapped.
     */
    private val mutableItems = MutableStateFlow<List<DayPagerDayItem>>(emptyList())
    public val items: StateFlow<List<DayPagerDayItem>> = mutableItems.asStateFlow()

    init {
        // Both wrappers are cold flows, so nothing runs until launchIn starts collecting. Because
        // timeZone is a StateFlow, it delivers its current value at once and items fills right
        // after construction.
        EventsFlow(WeekFlow(timeZone, weekOffset), this)
            .onEach { mutableItems.value = it }
            .launchIn(viewModelScope)
    }

    private class WeekFlow(
        private val timeZoneFlow: Flow<ZoneId>,
        private val weekOffset: Int,
    ) : Flow<List<CalendarDate>> {
        override suspend fun collect(collector: FlowCollector<List<CalendarDate>>) {
            timeZoneFlow.collect(
                WeekFlowCollector(
                    collector = collector,
                    weekOffset = weekOffset,
                ),
            )
        }

        private class WeekFlowCollector(
            private val collector: FlowCollector<List<CalendarDate>>,
            private val weekOffset: Int,
        ) : FlowCollector<ZoneId> {
            override suspend fun emit(value: ZoneId) {
                // Whole weeks counted from the epoch
                val start = Instant2.fromEpochMilliseconds(0L).plus((weekOffset * 7).days)
                // Each zone emission produces exactly one date list downstream.
                collector.emit(DateKind.weekDates(start, value))
            }
        }
    }

    private class EventsFlow(
        private val weekFlow: Flow<List<CalendarDate>>,
        private val viewModel: TimeZoneEventsViewModel,
    ) : Flow<List<DayPagerDayItem>> {
        override suspend fun collect(collector: FlowCollector<List<DayPagerDayItem>>) {
            weekFlow.collect(EventsFlowCollector(
                collector = collector,
                viewModel = viewModel,
            ))
        }

        private class EventsFlowCollector(
            private val collector: FlowCollector<List<DayPagerDayItem>>,
            private val viewModel: TimeZoneEventsViewModel,
        ) : FlowCollector<List<CalendarDate>> {
            override suspend fun emit(value: List<CalendarDate>) {
                collector.emit(
                    value.map { day ->
                        DayPagerDayItem(
                            day = day.dayOfMonth,
                            instant = day.atStartOfDayIn(viewModel.timeZone.value),
                            semanticLabel = day.formatDayTitle(
                                translationsUseCase = viewModel.translationsUseCase,
                            ),
                        )
                    },
                )
            }
        }
    }

    public companion object
}
