package app.di2

import androidx.lifecycle.viewModelScope
import app.eventtime.TimeZoneViewModelFactory
import app.timezone4.TimezoneSearchViewModel
import kotlinx.coroutines.flow.map
import org.koin.core.Koin

fun Koin.timeZoneFactory(): TimeZoneViewModelFactory = TimeZoneViewModelFactory {
    // timeZoneFlow emits null when the screen state is not ready or no event time zone is set.
    TimezoneSearchViewModel(
        timeZoneFlow = it.screenStateFlow.map { state -> state.ready()?.timeSettings?.eventTimeZone?.id },
        scope = it.viewModelScope,
        observeTimeZonesList = get(),
        userSettingsRepository = get(),
        stringTransform = get()
    )
}
