/*
 * Builds the list of time zones offered for selection, marks the user's saved zone, and filters
 * the list by a search query. Zone models from the use case are sorted by offset and turned into
 * UI descriptions, with the saved zone flagged as selected. The result is held in a state flow
 * that starts as Loading. A second flow applies the text query whenever either input changes, and
 * the UI reads it through uiState. setSearchQuery supplies the query, and saveTimezone writes the
 * chosen zone through the settings repository.
 */
package app.timezone.ui

import androidx.lifecycle.viewModelScope
import api.request.TimeZoneModel
import app.localization.StringTransform
import app.repository.EditUserSettingsRepository
import app.session.SessionSource
import app.timezone2.ObserveTimeZonesListUseCase
import flowscope.BaseViewModel
import flowscope.ScopedFlowImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.TimeZone

class TimezoneSelectionViewModel(
    private val timezoneTranslationsUseCase: StringTransform,
    observeTimeZonesListUseCase: ObserveTimeZonesListUseCase,
    private val editUserSettingsRepository: EditUserSettingsRepository,
    private val sdkProfile: SessionSource,
) : BaseViewModel() {
    companion object;

    private val searchQuery = MutableStateFlow("")

    /**
     * This re-emits whenever either the zone list or the user settings change. With null settings,
     * no entry matches the saved tz, so none is selected.
     */
    private val timezones: StateFlow<TimezoneUiState> = combine(
        observeTimeZonesListUseCase(),
        editUserSettingsRepository.observeUserSettings()
    ) { timeZones, userSettings ->
        TimezoneUiState.Success(
            timeZones.sortedWith(TimezoneNameComparator())
                .mapNotNull {
                    // Entries with an unknown zone id are skipped.
                    runCatching {
                        TimeZone.of(it.id).toTimezoneUiDescription(
                            it.id == userSettings?.tz,
                            it.offset,
                            timezoneTranslationsUseCase = timezoneTranslationsUseCase,
                        )
                    }.getOrNull()
                }
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TimezoneUiState.Loading
    )

    /**
     * Loading passes through unchanged. Success keeps the entries whose translated name or zone id
     * contains the query, ignoring case. For example, "ber" keeps "Europe/Berlin", and an empty
     * query keeps every entry. distinctUntilChanged drops an emission equal to the previous one.
     */
    val filteredTimezones: StateFlow<TimezoneUiState> = combine(
        timezones, searchQuery
    ) { timezones, searchQuery ->
        when (timezones) {
            TimezoneUiState.Loading -> timezones
            is TimezoneUiState.Success -> TimezoneUiState.Success(timezones.descriptions.filter {
                it.name.contains(searchQuery, ignoreCase = true) || it.tz.contains(
                    searchQuery,
                    ignoreCase = true
                )
            })
        }
    }
        .distinctUntilChanged()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = TimezoneUiState.Loading
        )

    val uiState = ScopedFlowImpl(
        scope = viewModelScope,
        flow = filteredTimezones
    )

    /**
     * The current session state value is read once. When it is null, nothing is written. Otherwise
     * it is passed as the offset together with the chosen zone id, which may itself be null.
     */
    fun saveTimezone(timezone: String?) {

        viewModelScope.launch {
            sdkProfile.getSessionStateOf().value?.let {

                editUserSettingsRepository.setTimeZone(
                    offset = it,
                    timeZone = timezone
                )
            }
        }
    }

    fun setSearchQuery(text: String) {
        searchQuery.value = text
    }

    /**
     * Entries are ordered by offset alone. sortedWith is stable, so zones with equal offsets keep
     * their incoming order.
     */
    private class TimezoneNameComparator : Comparator<TimeZoneModel> {
        override fun compare(o1: TimeZoneModel, o2: TimeZoneModel): Int {
            return compareValues(o1.offset, o2.offset)
        }
    }
}
