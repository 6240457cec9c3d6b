package app.di

import app.calendar4.CalendarViewModel
import app.di5.SdkInitializer
import app.holidays.GetHolidaysUseCase
import app.mapcall.MapSink
import app.screen.ScreenAnalyticsTracker
import calendar.year.YearViewModel
import org.koin.core.context.GlobalContext
import schedule2.ScreenTracker

/** The year view model over the calendar tab's date holder and the app's holidays. */
fun createViewModel(factory: YearViewModel.Companion): YearViewModel {
    val koin = GlobalContext.get()
    return YearViewModel(koin.get<CalendarViewModel>(), koin.get<GetHolidaysUseCase>())
}

/** The schedule screens' tracker, reporting through the SDK's analytics. */
fun resolve(tracker: ScreenTracker.Companion): ScreenTracker =
    ScreenAnalyticsTracker(SdkInitializer.getInstance().koin.get<MapSink>())
