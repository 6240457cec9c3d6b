/*
 * Takes a pair of user settings and feature flags and pushes one ready-state update into the view
 * model, deriving feature toggles from the flags and defaults from the settings. Either half may
 * be null, and each value derived from a missing half is passed as null.
 */
package app.eventtime

import api.request.UserSettings
import app.settings.SettingsMapper
import app.util3.AccessLevel
import calendar.features.FeatureFlags

class ProfileStateUpdater(
    private val vm: EventEditViewModel
) {
    suspend operator fun invoke(profileScope: Pair<UserSettings?, FeatureFlags?>) {
        val settings = profileScope.first
        val flags = profileScope.second
        val eventDefaultSettingsUi = settings?.let {
            SettingsMapper.toSettings(it)
        }
        // Break settings are forwarded only when doBreaksBetween is exactly true; false, null or
        // missing settings all give null.
        val breaksSettings = if (eventDefaultSettingsUi?.doBreaksBetween == true) {
            eventDefaultSettingsUi.breaksSettings
        } else {
            null
        }
        vm.updateReady(
            locationAndMeetingRooms = flags?.isEnableLocationAndMeetingRooms,
            meetingRooms = flags?.isEnableMeetingRooms,
            locationAndMeetingRooms2 = flags?.isEnableLocationAndMeetingRooms2,
            takeVeltevan = flags?.isEnableVeltevanAccessLevel,
            accessLevel = if (flags?.isEnableVeltevanAccessLevel == true) {
                AccessLevel.ORGANIZATION
            } else {
                null
            },
            canParticipantsEdit = settings?.canParticipantsEdit,
            getGuestList = settings?.canParticipantsEdit,
            breaksSettings = breaksSettings,
            tz = settings?.tz,
            showLoading = true,
            showHolidayWorkDay = flags?.isEnableMeetingAvailabilityHolidayWorkDay
        )
    }
}
