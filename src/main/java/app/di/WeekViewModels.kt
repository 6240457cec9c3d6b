package app.di

import app.analytics.month.MonthSmAnalytics
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar4.NetworkStateHolder
import app.week.MonthViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies

/**
 * The month screen's week view model, built from the app's Koin container: holidays, events, the
 * week sync, the calendar tab's time zone, layers, user config, marks, translations, the kept
 * display mode, the network state and the month analytics.
 */
fun MonthViewModel.Companion.createViewModel(): MonthViewModel {
    val koin = GlobalContext.get()
    return MonthViewModel(
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get(),
        koin.get<NetworkStateHolder>(named(SdkDependencies.Config.name)).state,
        MonthSmAnalytics(koin.get()),
    )
}
