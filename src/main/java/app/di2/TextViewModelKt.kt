/*
 * Builds a TimezoneSearchViewModel that follows the host screen's event time zone id, using the
 * host's coroutine scope.
 */
package app.di2

import androidx.lifecycle.viewModelScope
import app.eventtime.TimezonesHelperBuilder as TimeZoneViewModelFactory
import app.timezone4.TimezoneSearchViewModel
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

fun Koin.timeZoneFactory(): TimeZoneViewModelFactory = TimeZoneViewModelFactory {
    // The id is null whenever the state is not ready or has no time range or zone.
    TimezoneSearchViewModel(
        eventTimezoneIdFlow = it.screenStateFlow.map { state -> state.ready?.timeRange?.eventTimeZone?.id },
        scope = it.viewModelScope,
        observeTimeZonesListUseCase = get(),
        userSettingsRepository = get(),
        timezoneTranslationsUseCase = get()
    )
}
