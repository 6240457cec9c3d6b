/*
 * Builds the timezone picker state from the timezone list, the user's settings zone and the
 * event's zone, then narrows the list by search text. timezones is computed on
 * Dispatchers.Default; state adds the query filter; userTzDiffers is derived from state. Each is
 * held with stateIn Eagerly, so it starts at construction and runs as long as scope does. The
 * properties must stay in this order, because each initializer reads the one declared before it.
 */
package app.timezone4

import app.localization.StringTransform
import app.repository.UserSettingsRepository
import app.time.period.ZoneId
import app.timezone.ui.getOffsetHours
import app.timezone.ui.parseZoneOrNull
import app.timezone.ui.toTimezoneUiDescription
import app.timezone2.ObserveTimeZonesListUseCase
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TimezoneSearchViewModel(
    eventTimezoneIdFlow: Flow<String?>,
    scope: CoroutineScope,
    observeTimeZonesListUseCase: ObserveTimeZonesListUseCase,
    userSettingsRepository: UserSettingsRepository,
    private val timezoneTranslationsUseCase: StringTransform,
) : TimeZoneViewModel {
    // First event zone seen; later event zones are compared against it
    private var selectedZoneId: ZoneId? = null

    /**
     * An empty query matches every zone, since contains("") is true.
     */
    private val searchQuery = MutableStateFlow("")

    /**
     * combine waits until all three sources have emitted; until then the empty holder is exposed.
     */
    private val timezones = combine(
        observeTimeZonesListUseCase(),
        userSettingsRepository.run { flow { userSettings().collect { emit(it?.tz) } } },
        eventTimezoneIdFlow
    ) { timeZones, userTimezoneId, eventTimezoneId ->
        val list = timeZones
            .sortedBy { it.offset }
            .mapNotNull { timeZoneInfo ->
                val timezoneDescription = runCatching {
                    // ZoneId.of throwing drops that entry through mapNotNull rather than failing
                    // the whole list.
                    ZoneId.of(timeZoneInfo.id)
                        .toTimezoneUiDescription(
                            eventTimezoneId == timeZoneInfo.id,
                            timeZoneInfo.offset,
                            timezoneTranslationsUseCase,
                        )
                }.getOrNull()
                timezoneDescription
            }

        val eventZone = eventTimezoneId?.parseZoneOrNull()
        val userZone = userTimezoneId?.parseZoneOrNull()
        // The user zone is marked selected only when its id string exactly equals the event id.
        val userZoneDescription = userZone?.toTimezoneUiDescription(userTimezoneId == eventTimezoneId, userZone.getOffsetHours(), timezoneTranslationsUseCase)
        val eventZoneDescription = eventZone?.let {
            // The event zone is never marked selected; its offset comes from the zone itself.
            it.toTimezoneUiDescription(selected = false, offsetHours = it.getOffsetHours(), timezoneTranslationsUseCase)
        }
        TimezonesHolderStateUi(list, userZoneDescription, eventZoneDescription)
    }.flowOn(Dispatchers.Default)
        .stateIn(scope, SharingStarted.Eagerly, TimezonesHolderStateUi.empty())


    override fun isUserTzDiffers(): StateFlow<Boolean> {
        return userTzDiffers
    }

    /**
     * A zone stays if its name or tz contains the query, ignoring case.
     */
    override val state = combine(timezones, searchQuery) { timezones, query ->
        timezones.copy(
            tzList = timezones.tzList.filter { timezone ->
                timezone.name.contains(query, ignoreCase = true) || timezone.tz.contains(query, ignoreCase = true)
            }
        )
    }
        .distinctUntilChanged()
        .stateIn(scope, SharingStarted.Eagerly, TimezonesHolderStateUi.empty())

    /**
     * The first event zone seen is stored in selectedZoneId, and later ones are compared to it.
     * For example, Europe/Paris first gives false, and a later Asia/Tokyo gives true. If the first
     * id fails to parse, selectedZoneId stays null and is set again on the next emission.
     */
    private val userTzDiffers = state.map {
        val differs = it.eventTz?.tz?.let { eventTimezoneId ->
            val eventZoneId = eventTimezoneId.parseZoneOrNull()
            if (selectedZoneId == null) {
                selectedZoneId = eventZoneId
            }
            eventZoneId != selectedZoneId
        } ?: false
        differs
    }
        .stateIn(scope, SharingStarted.Eagerly, false)

    override fun setSearchText(text: String) {
        searchQuery.value = text
    }

    private val timezoneMonitor = ScopedFlowImpl(scope, state)
}
