package app.meetingroom

import analytics.AddressAnalytics
import analytics.MeetingRoomsAnalytics
import app.analytics.bottomsheet.AddressBottomSheetAnalytics
import app.analytics.bottomsheet.MeetingRoomsBottomSheetAnalytics
import app.analytics.sheets.AddLocationAnalytics
import org.koin.core.module.Module

/** The reports of the event's place sheets (address and meeting rooms), which the SDK graph had no definition of. */
internal fun Module.registerPlaceSheets() {
    factory<AddressAnalytics> { AddressBottomSheetAnalytics(get()) }
    factory { AddLocationAnalytics(get()) }
    factory<MeetingRoomsAnalytics> { MeetingRoomsBottomSheetAnalytics(get()) }
}
