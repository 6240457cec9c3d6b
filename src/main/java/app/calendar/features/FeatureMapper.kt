/*
 * Converts settings and timezone DTOs into request models and reads a JSON features object into
 * FeatureFlags. The functions share no state. toFeaturesDto passes the features sub-object to
 * parseFeatures, whose receiver is nullable. resolveMode derives an event shift mode string from
 * an optional autodetect flag and minute count.
 */
package app.calendar.features

import api.dto.GetSettingsResponseDTO
import api.dto.TimezoneDTO
import api.dto.getInteger
import api.dto.getObject
import api.request.TimeZoneModel
import api.request.UserSettings
import calendar.features.FeatureFlags
import calendar.features.UserConfig
import kotlinx.serialization.json.JsonObject

/**
 * Only id and offset are copied, by position.
 */
fun TimezoneDTO.toUserSettings(): TimeZoneModel {
    return TimeZoneModel(id, offset)
}

/**
 * Fields map one to one except doBreaksBetween, which is true for any eventShift other than
 * exactly disabled; for example, fixed or dynamic turns breaks on.
 */
fun GetSettingsResponseDTO.toViewModel(): UserSettings {
    return UserSettings(
        useDeviceTimeZone = autodetectTimezone,
        tz = tz,
        askAboutTimeZoneChanging = offerTimezoneChange,
        showWeekends = showWeekends,
        canParticipantsEdit = letParticipantsEdit,
        doBreaksBetween = eventShift != "disabled",
        startOffset = eventShiftMinutes,
        useCustomHolidayGeoId = useCustomHolidayGeoId,
        holidayGeoId = holidayGeoId
    )
}

/**
 * Only the features sub-object is read, and allEnabled passes straight through.
 */
fun JsonObject.toFeaturesDto(allEnabled: Boolean): UserConfig {
    return UserConfig(
        featureFlags = getObject("features").parseFeatures(allEnabled)
    )
}

/**
 * A flag is on only when its key holds exactly 1; a missing key or any other number reads as off.
 * allEnabled forces four flags on whatever the payload says, and sets the third and fifth flags
 * (enableSearch and enableLocationAndMeetingRooms) to its negation without reading any key.
 */
fun JsonObject?.parseFeatures(allEnabled: Boolean): FeatureFlags = FeatureFlags(
    getInteger("enableFileAccess") == 1 || allEnabled,
    getInteger("enableMeetingRooms") == 1 || allEnabled,
    !allEnabled,
    getInteger("enableUpdateGestures") == 1 || allEnabled,
    !allEnabled,
    getInteger("enableVeltevanAccessLevel") == 1 || allEnabled,
    getInteger("enableLayerWithSettings") == 1,
    getInteger("enableMeetingParticipantsAvailability") == 1,
    getInteger("enableEventUpdateCancellation") == 1,
    getInteger("enableAvailabilityIntervalsZoomAndAutoscroll") == 1,
    getInteger("enableMeetingAvailabilityHolidayWorkDay") == 1,
    getInteger("enableNewReminders") == 1,
    getInteger("enablePointInMonth") == 1,
    getInteger("enableOrganizerInCreationDisplaying") == 1,
    getInteger("enableConsiderOptionalParticipants") == 1,
    getInteger("enableMultipleDaysGrid") == 1,
    getInteger("enableNewSettings") == 1,
    getInteger("enableGridMeetingAvailabilityHolidayWorkDay") == 1,
    getInteger("enableSettingFromVeltevanMobile") == 1,
    getInteger("enableNewHexPalette") == 1,
    getInteger("enableSeveralDayGridDnD") == 1,
    getInteger("enableSolreLinMobile") == 1,
    getInteger("enableMobileObservabilityAndroid") == 1,
    getInteger("enableMobileObservabilityIosV2") == 1,
    getInteger("enableMonthSm") == 1,
    getInteger("enableMonthSmIOSV2") == 1,
    getInteger("enableTemplates") == 1,
    getInteger("enableImportCalendarAndroid") == 1,
    getInteger("enableBackgroundSyncAndroid") == 1,
)

/**
 * The returned modes match the string toViewModel compares against disabled. False gives disabled.
 * True gives fixed when etms is set and dynamic when it is not. Null gives null whatever etms
 * holds.
 */
fun resolveMode(autodet: Boolean?, etms: Int?): String? {
    // This is checked first, so (false, 15) still gives disabled.
    if (autodet == false) return "disabled"
    if (autodet == true) {
        // Any non-null etms counts, so (true, 0) gives fixed.
        if (etms != null) return "fixed"
        return "dynamic"
    } else {
        return null
    }
}
