/*
 * Runs an incremental event search and turns its results into a list of month separators and event
 * rows held in a single state flow. Query changes made through setQuery travel through the init
 * pipeline, which marks the state as loading, queries the repository and builds the UI list with
 * buildResults. The eagerly started layers and marks flows must already hold values, because
 * buildResults and toUiModel read them synchronously. Failures clear the list and show a toast.
 * One-off navigation goes out through a separate shared flow.
 */
package app.period

import androidx.lifecycle.viewModelScope
import app.calendar.layer.CalendarLayer
import app.calendar4.NetworkListener
import app.calendar4.toDangerToast
import app.zentarel.ZentaRel
import app.userconfig.UserConfigUseCase
import app.datetime.DateFormats
import app.localization.LocalizedString
import app.localization.MonthSymbols
import app.marks.MarkUi
import app.marks.sync.MarksRepository
import app.strings.SearchStrings
import app.text.UnicodeBase
import app.time.period.DateFormatter
import app.time.period.Instant2
import app.time.period.ZoneId
import app.time3.TimeZoneUtils
import app.translation.translateOrKey
import event.search.EventSearchRepository
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime
import layers.flow.ObserveLayersUseCase
import logging.LogDispatcher
import search.SearchEvent
import search.SearchEventData
import search.toEventSpan
import search.toKey

class SearchViewModel(
    private val timeZones: StateFlow<ZoneId>,
    private val searchEventsUseCase: EventSearchRepository,
    private val translationsUseCase: MonthSymbols,
    observeLayersUseCase: ObserveLayersUseCase,
    private val toastService: NetworkListener,
    marksRepository: MarksRepository,
    userConfigUseCase: UserConfigUseCase
) : BaseViewModel() {
    private val mutableState = MutableStateFlow<SearchState>(SearchState.Ui())
    val state = mutableState.asStateFlow()
    /**
     * No replay and an extra buffer of two with DROP_OLDEST, so tryEmit never suspends and a burst
     * keeps only the newest two events for slow collectors.
     */
    private val mutableEvents =
        MutableSharedFlow<NavigationEvent>(0, 2, BufferOverflow.DROP_OLDEST)
    val events = mutableEvents.asSharedFlow()
    private val stateHolder = ScopedFlowImpl(viewModelScope, state)
    private val eventsHolder = ScopedFlowImpl(viewModelScope, events)
    /**
     * Started eagerly so that layers.value is filled before the first result list is built.
     */
    private val layers: StateFlow<List<CalendarLayer>> =
        observeLayersUseCase.observe().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList<CalendarLayer>())
    /**
     * filterNotNull drops configs without the flag, so the value stays at its last known setting,
     * starting from false.
     */
    private val configEnabled = userConfigUseCase.config
        .map { it?.featureFlags?.isEnableSolreLin }
        .filterNotNull()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * While the flag is off this is an empty list, so no mark matches in toUiModel and rows fall
     * back to layer colors.
     */
    private val results = combine(
        configEnabled,
        marksRepository.observeMarks()
    ) { isEnabled, marks ->
        if (isEnabled) marks else emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        // Cleared queries pass no further, so clearing never starts a search. setQuery empties the
        // list itself.
        mutableState.map { it.ui.query }
            .distinctUntilChanged()
            .filter { it.length >= 1 }
            .transformLatest { query ->
                mutableState.update {
                    // Loading keeps the current ui, so the list check below still sees the items
                    // shown for the previous query.
                    SearchState.Loading(it.ui)
                }
                // Debounce only when results are already shown
                if (state.value.ui.listItems.isNotEmpty()) {
                    // The first search after an empty list starts at once. Later edits wait 500 ms
                    // and are dropped if the user keeps typing.
                    delay(500)
                }
                val events = searchEvents(query)
                    .catch {
                        LogDispatcher.error("Search error", it)
                        showSearchError()
                    }
                emitAll(events)
            }.onEach {
                val results = buildResults(it.events)
                updateResults(results)
            }
            .flowOn(Dispatchers.Default)
            .launchIn(viewModelScope)
    }

    private fun searchEvents(query: String): Flow<SearchEventData> {
        // Builds the repository flow for one query with fixed paging of offset 10 and limit 30.
        return searchEventsUseCase.search(
            query = query,
            calendarId = Clock.System.now().toEpochMilliseconds(),
            offset = 10,
            limit = 30
        )
    }

    private fun showSearchError() {
        // Leaving Loading here replaces the state with the current ui and an emptied list.
        mutableState.update { _state ->
            _state.ui.copy(listItems = emptyList())
        }
        toastService.onNetworkChanged(
            translationsUseCase.getSymbol(LocalizedString.SOMETHING_WAS_WRONG_TRY_AGAIN).toDangerToast()
        )
    }

    private fun updateResults(result: SearchResult) {
        // An empty result becomes Empty, and initialIndex is ignored. Otherwise the ui carries the
        // new items and scroll position.
        mutableState.update { _state ->
            if (result.eventsUi.isEmpty()) {
                SearchState.Empty(
                    ui = _state.ui.copy(
                        listItems = emptyList()
                    )
                )
            } else {
                _state.ui.copy(
                    initialItemPosition = result.initialIndex,
                    listItems = result.eventsUi
                )
            }
        }
    }

    private fun buildResults(events: List<SearchEvent>): SearchResult {
        val months =
            translationsUseCase.getMonthsAbbreviation(true).map { it.toString().lowercase() }
        val monthsSeparator = translationsUseCase.getMonthsNarrow()
        // Current time in the selected zone, used to find the first upcoming event.
        val now = TimeZoneUtils.withOffsetMillis(
            instant = Clock.System.now(),
            offsetMillis = 0,
            timeZone = timeZones.value
        )

        val eventsUi = mutableListOf<SearchItemUi>()
        var initialPosition: Int? = null
        events.forEachIndexed { index, event ->
            if (initialPosition == null && event.startTs > now) {
                initialPosition = eventsUi.size
            }

            // The first event has no predecessor. buildMonthHeader then always returns a
            // separator, because a null prevMonthType matches none of its suppressing branches.
            val prevEvent = events.getOrNull(index - 1)
            val monthParagraph = buildMonthHeader(
                startTs = prevEvent?.startTs,
                nextTs = event.startTs,
                zone = timeZones.value,
                translations = translationsUseCase
            )

            if (monthParagraph != null) {
                eventsUi.add(monthParagraph)
            }

            val ui = toUiModel(
                event = event,
                layers = layers.value,
                zone = timeZones.value,
                monthNames = months,
                weekdayNames = monthsSeparator,
                marks = results.value
            )
            eventsUi.add(ui)
        }

        return SearchResult(
            initialIndex = initialPosition ?: eventsUi.lastIndex,
            eventsUi = eventsUi.toList()
        )
    }

    private fun toUiModel(
        event: SearchEvent,
        layers: List<CalendarLayer>,
        zone: ZoneId,
        monthNames: List<String>,
        weekdayNames: List<String>,
        marks: List<ZentaRel>
    ): SearchItemUi.EventUi {
        val startTs = event.startTs
        val endTs = event.endTs

        val primary = startTs.formatDateRange(monthNames, zone)
        val secondaryDate = startTs.toLocalDateTime(zone).date
        // Indexed by the kotlinx DayOfWeek ordinal, so the list needs at least seven entries with
        // Monday at index 0.
        val secondaryWeekday = weekdayNames[secondaryDate.dayOfWeek.ordinal].lowercase()
        // Start and end are each formatted with the offset in force at that instant, so a DST
        // change in between shows the correct local end time.
        val secondaryTime = DateFormats.combinedFormat.let { format ->
            DateFormatter.format(startTs, format, zone.offsetAt(startTs))
        }
        val secondaryEndTime = DateFormats.combinedFormat.let { format ->
            DateFormatter.format(endTs, format, zone.offsetAt(endTs))
        }
        val time = "$secondaryTime - $secondaryEndTime"
        val text = "$primary, $secondaryWeekday • $time"

        // A mark color takes precedence over the color of the event's first matching layer.
        val mark = marks.find { it.id == event.markId }
        val markColor = mark?.color?.let { MarkUi.fromColorName(it) }
        // Layer ids are compared as strings because event.layers holds string ids.
        val layer = layers.find { event.layers.contains(it.id.toString()) }
        val layerColor = layer?.color
        val color = markColor ?: MarkUi.fromColorName(layerColor)

        return SearchItemUi.EventUi(
            calendarEventId = event.toEventSpan(),
            layerId = layer?.id,
            stableId = event.toKey(),
            header = text,
            title = event.name.orEmpty().translateOrKey(translationsUseCase),
            titleHighlights = event.name.orEmpty().highlightRanges(event.nameHighlights),
            description = event.description?.let {
                UnicodeBase.trimmed(it).toString()
            },
            descriptionHighlights = event.description.orEmpty().highlightRanges(event.descriptionHighlights),
            location = event.location,
            locationHighlights = event.location.orEmpty().highlightRanges(event.locationHighlights),
            attendees = event.attendees.map { it.toAttendeeUi() },
            moreAttendees = (event.totalAttendees - event.attendees.size).coerceAtLeast(minimumValue = 0),
            attachments = event.attachments.map { it.toAttachmentUi() },
            color = color,
            background = SearchItemUi.EventUi.EventBackground.Fill
        )
    }

    private fun buildMonthHeader(
        startTs: Instant2?,
        nextTs: Instant2?,
        zone: ZoneId,
        translations: MonthSymbols
    ): SearchItemUi.SeparatorUi? {
        // Two events on the same local date never get a separator between them.
        if (nextTs == null) {
            return null
        }

        val prevDate = startTs?.toLocalDateTime(zone)?.date
        val nextDate = nextTs.toLocalDateTime(zone).date
        if (prevDate == nextDate) {
            return null
        }

        val prevMonthType = startTs?.let { classifyMonth(it) }
        val nextMonthType = classifyMonth(nextTs)
        // Within the current year, a header appears only when the month changes. Within other
        // years, the month and year must both match to suppress it. Two events both in the current
        // month share one header.
        if (prevMonthType == Period.Month &&
            nextMonthType == Period.Month
        ) {
            if (prevDate?.month == nextDate.month) {
                return null
            }
        } else if (prevMonthType == Period.MonthYear &&
            nextMonthType == Period.MonthYear
        ) {
            if (prevDate?.month == nextDate.month && prevDate.year == nextDate.year) {
                return null
            }
        } else if (prevMonthType == Period.ThisMonth &&
            prevMonthType == nextMonthType
        ) {
            return null
        }

        // A class change, for example from a past month of this year into the current month,
        // always yields a header titled by the newer event's class.
        return SearchItemUi.SeparatorUi(
            title = when (nextMonthType) {
                Period.ThisMonth -> {
                    translations.getSymbol(SearchStrings.ListSeparatorThisMonth)
                }

                Period.Month -> {
                    translations.getMonthsStandalone()[nextDate.month.ordinal].toString()
                }

                Period.MonthYear -> {
                    "${translations.getMonthsStandalone()[nextDate.month.ordinal]} ${nextDate.year}"
                }
            }
        )
    }

    private fun classifyMonth(ts: Instant2): Period {
        // The current date is read on every call, so classification is relative to the moment the
        // list is built in the selected zone.
        val nowDate = Clock.System.now().toLocalDateTime(
            timeZones.value
        ).date
        val eventDate = ts.toLocalDateTime(
            timeZones.value
        ).date
        return if (eventDate.year == nowDate.year && eventDate.month == nowDate.month) {
            Period.ThisMonth
        } else if (eventDate.year == nowDate.year) {
            Period.Month
        } else {
            Period.MonthYear
        }
    }

    fun retry() {
        // Emits a back-navigation event. With no collector it is lost, because the flow has no
        // replay.
        mutableEvents.tryEmit(NavigationEvent.NavigateBack.INSTANCE)
    }

    fun clearQuery() {
        // Goes through setQuery so that clearing also empties the list.
        setQuery(query = "")
    }

    fun setQuery(query: String) {
        // Queries are capped at 100 via UnicodeBase.truncate before they reach the state and the
        // search pipeline.
        val _query = UnicodeBase.truncate(query, maxLength = 100)
        mutableState.update { _state ->
            val events = if (_query.length < 1) {
                emptyList()
            } else {
                _state.ui.listItems
            }
            _state.ui.copy(
                query = _query,
                listItems = events
            )
        }
    }

    companion object
}
