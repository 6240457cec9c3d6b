package app.participants

import analytics.participants.MainParticipantsAnalytics
import analytics.participants.OptionalParticipantsAnalytics
import analyticsapi.MainParticipantsAnalyticsApi
import analyticsapi.OptionalParticipantsAnalyticsApi
import org.koin.core.module.Module

/** The opening reports of the participants' search sheet (createUsersPresenter), which the SDK graph had no definition of. */
internal fun Module.registerParticipantsSheets() {
    factory<MainParticipantsAnalyticsApi> { MainParticipantsAnalytics(get()) }
    factory<OptionalParticipantsAnalyticsApi> { OptionalParticipantsAnalytics(get()) }
}
