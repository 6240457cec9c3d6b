package app.di6

import app.analytics.month.MonthSmAnalytics
import app.calendar.eventsync.GetEventsUseCase
import app.calendar.viewmodel.CalendarViewModel as ViewModelCalendarViewModel
import app.calendar4.NetworkListener
import app.dalnotro.DalnoTroRepository
import app.events.viewmodel.TimeZoneEventsViewModel
import app.di5.SdkInitializer
import app.holidays.GetHolidaysUseCase
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.session.SessionSource
import app.time.period.ZoneId
import app.userconfig.ConfigRepository
import app.userconfig.UserConfigUseCase
import app.week.MonthViewModel as WeekMonthViewModel
import display.model.DensityStore
import kotlinx.coroutines.flow.StateFlow
import layers.flow.ObserveLayersUseCase
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/* The calendar screens' view models, built from the dependency container (moved here from ViewModelFactories, which waits on other screens' view models). */

fun ViewModelCalendarViewModel.Companion.createCalendarViewModel(): ViewModelCalendarViewModel {
    val container = SdkInitializer.getInstance().koin
    return ViewModelCalendarViewModel(
        container.get<SessionSource>(),
        container.get<ConfigRepository>(),
        container.get<NetworkListener>(),
        container.get<MonthSymbols>(),
    )
}

fun WeekMonthViewModel.Companion.createWeekViewModel(): WeekMonthViewModel {
    val container = SdkInitializer.getInstance().koin
    val getHolidaysUseCase = container.get<GetHolidaysUseCase>()
    val timeZoneFlow = container.get<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name))
    val weekGetEventsUseCase = container.get<GetEventsUseCase>()
    val dalnoTroRepository = container.get<DalnoTroRepository>()
    val userConfigUseCase = container.get<UserConfigUseCase>()
    val marksRepository = container.get<MarksRepository>()
    val getLayersUseCase = container.get<ObserveLayersUseCase>()
    val monthSymbols = container.get<MonthSymbols>()
    val weekPreferences = container.get<DensityStore>()
    // SdkStatus is bound under the Config key. Only its network state is passed on, and it is read
    // once, when the view model is built.
    val networkStateFlow = container.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState
    val weekSmAnalytics = container.get<MonthSmAnalytics>()
    return WeekMonthViewModel(
        getHolidaysUseCase,
        weekGetEventsUseCase,
        dalnoTroRepository,
        timeZoneFlow,
        getLayersUseCase,
        userConfigUseCase,
        marksRepository,
        monthSymbols,
        weekPreferences,
        networkStateFlow,
        weekSmAnalytics,
    )
}

/** One week page's view model; dayIndex is the page, passed through unchecked. */
fun TimeZoneEventsViewModel.Companion.createTimeZoneEventsViewModel(dayIndex: Int): TimeZoneEventsViewModel {
    val container = SdkInitializer.getInstance().koin
    return TimeZoneEventsViewModel(
        dayIndex,
        container.get<StateFlow<ZoneId>>(named(SdkDependencies.SdkTimeZone.name)),
        container.get<MonthSymbols>(),
    )
}
