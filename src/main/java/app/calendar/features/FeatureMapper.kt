package app.calendar.features

import api.dto.GetSettingsResponse
import api.dto.TimezoneDTO
import api.dto.getInteger
import api.dto.getObject
import api.request.TimeZoneModel
import api.request.UserSettings
import app.json.JsonBody
import calendar.features.FeatureFlags
import calendar.features.UserConfig

fun TimezoneDTO.toUserSettings(): TimeZoneModel {
    return TimeZoneModel(id, offset)
}

fun GetSettingsResponse.toViewModel(): UserSettings {
    // eventShift is true for every value except exactly "disabled".
    return UserSettings(
        autodetectTimezone = autodetectTimezone,
        timeZone = tz,
        offerTimezoneChange = offerTimezoneChange,
        showWeekends = showWeekends,
        letParticipantsEdit = letParticipantsEdit,
        eventShift = eventShift != "disabled",
        eventShiftMinutes = eventShiftMinutes,
        useCustomHolidayGeoId = useCustomHolidayGeoId,
        holidayGeoId = holidayGeoId
    )
}

/**
 * Flags are read from the nested "features" object, not the top level.
 */
fun JsonBody.toFeaturesDto(allEnabled: Boolean): UserConfig {
    return UserConfig(
        features = getObject("features").parseFeatures(allEnabled)
    )
}

/**
 * A flag is on only when its key holds exactly 1; a missing key or any other number reads as off.
 * allEnabled forces four flags on whatever the payload says, and sets enableMeetingWeekend and
 * enableLongTap to its negation without reading any key.
 */
fun JsonBody.parseFeatures(allEnabled: Boolean): FeatureFlags = FeatureFlags(
    enableFileAccess = getInteger("enableFileAccess") == 1,
    enableMeetingRooms = getInteger("enableMeetingRooms") == 1 || allEnabled,
    enableMeetingWeekend = !allEnabled,
    enableUpdateGestures = getInteger("enableUpdateGestures") == 1 || allEnabled,
    enableLongTap = !allEnabled,
    enableVeltevanAccessLevel = getInteger("enableVeltevanAccessLevel") == 1 || allEnabled,
    enableLayerWithSettings = getInteger("enableLayerWithSettings") == 1,
    enableMeetingParticipantsAvailability = getInteger("enableMeetingParticipantsAvailability") == 1,
    enableEventUpdateCancellation = getInteger("enableEventUpdateCancellation") == 1,
    enableAvailabilityIntervalsZoomAndAutoscroll = getInteger("enableAvailabilityIntervalsZoomAndAutoscroll") == 1,
    enableMeetingAvailabilityHolidayWorkDay = getInteger("enableMeetingAvailabilityHolidayWorkDay") == 1,
    enableNewReminders = getInteger("enableNewReminders") == 1,
    enablePointInMonth = getInteger("enablePointInMonth") == 1,
    enableOrganizerInCreationDisplaying = getInteger("enableOrganizerInCreationDisplaying") == 1,
    enableConsiderOptionalParticipants = getInteger("enableConsiderOptionalParticipants") == 1,
    enableMultipleDaysGrid = getInteger("enableMultipleDaysGrid") == 1,
    enableNewSettings = getInteger("enableNewSettings") == 1,
    enableGridMeetingAvailabilityHolidayWorkDay = getInteger("enableGridMeetingAvailabilityHolidayWorkDay") == 1,
    enableSettingFromVeltevanMobile = getInteger("enableSettingFromVeltevanMobile") == 1,
    enableNewHexPalette = getInteger("enableNewHexPalette") == 1,
    enableSeveralDayGridDnD = getInteger("enableSeveralDayGridDnD") == 1,
    enableSolreLinMobile = getInteger("enableSolreLinMobile") == 1,
    enableMobileObservabilityAndroid = getInteger("enableMobileObservabilityAndroid") == 1,
    enableMobileObservabilityIosV2 = getInteger("enableMobileObservabilityIosV2") == 1,
    enableMonthSm = getInteger("enableMonthSm") == 1,
    enableMonthSmIOSV2 = getInteger("enableMonthSmIOSV2") == 1,
    enableTemplates = getInteger("enableTemplates") == 1,
    enableImportCalendarAndroid = getInteger("enableImportCalendarAndroid") == 1,
    enableBackgroundSyncAndroid = getInteger("enableBackgroundSyncAndroid") == 1,
)

/**
 * False gives "disabled" whatever etms is; true gives "fixed" when etms is present and "dynamic"
 * otherwise; null gives null. For example, (true, 30) gives "fixed" and (true, null) gives
 * "dynamic".
 */
fun resolveMode(autodet: Boolean?, etms: Int?): String? {
    if (autodet == false) return "disabled"
    if (autodet == true) {
        if (etms != null) return "fixed"
        return "dynamic"
    } else {
        return null
    }
}
