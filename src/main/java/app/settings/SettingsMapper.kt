/*
 * Maps nullable user settings into event-default and time-zone UI states, treating a missing
 * settings object or a missing flag as false.
 */
package app.settings

import api.request.UserSettings
import app.localization.StringTransform
import app.timezone5.SettingsUiState
import app.timezone5.TimeZoneUIState
import app.time.period.ZoneId
import breaks.BreaksSettings
import breaks.EventDefaultSettingsUi

public fun toSettings(settings: UserSettings?): EventDefaultSettingsUi {
    return EventDefaultSettingsUi(
        showHolidays = settings?.showWeekends == true,
        canParticipantsEdit = settings?.canParticipantsEdit == true,
        doBreaksBetween = settings?.doBreaksBetween == true,
        breaksSettings = if (settings?.doBreaksBetween == true) {
            // The outer check means settings is non-null here; doBreaksBetween true with a null
            // startOffset still yields Dynamic.
            settings.startOffset?.let {
                BreaksSettings.Static(it)
            } ?: BreaksSettings.Dynamic
        } else {
            BreaksSettings.Dynamic
        },
    )
}

private fun createZoneInfo(
    zone: String,
    transform: StringTransform,
): TimeZoneUIState {
    // tzId keeps the raw zone string, while tzName holds the transformed text.
    val text = transform.transform(zone)

    return TimeZoneUIState(
        tzId = zone,
        tzName = text,
    )
}

public fun toUseCase(
    settings: UserSettings?,
    useCase: StringTransform,
    appTimeZone: ZoneId,
): SettingsUiState.Settings {
    // Falls back to the app time zone id when settings or its tz is null.
    val tz = settings?.tz ?: appTimeZone.id
    val timeZone = createZoneInfo(tz, useCase)

    return SettingsUiState.Settings(
        tz = timeZone,
        useDeviceTimezone = settings?.useDeviceTimeZone == true,
        askAboutTimeZoneChanging = settings?.askAboutTimeZoneChanging == true,
    )
}
