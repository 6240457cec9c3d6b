package app.di

import analytics.TemplateTracker
import app.calendar.di.CALENDAR_TIME_ZONE
import app.calendar4.CalendarViewModel
import app.di5.SdkInitializer
import app.templates.TemplatesViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.TimeZone
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import sdk.dependencies.AnalyticsTrackerWrapper
import sdk.dependencies.NavigationRouter
import sdk.dependencies.SdkDependencies

/**
 * The templates panel's view model: the calendar tab's selected day and zone (its date holder in
 * the app's container), and from the SDK graph the host's event requests, the translations, the
 * marks, the templates store, the host's tooltip hook and the templates' reports.
 */
fun createDetailModel(factory: TemplatesViewModel.Companion): TemplatesViewModel {
    val koin = GlobalContext.get()
    val sdk = SdkInitializer.getInstance().koin
    return TemplatesViewModel(
        sdk.get<NavigationRouter>(named(SdkDependencies.HandleNavigationEvent.name)),
        sdk.get(),
        koin.get<CalendarViewModel>().dayState,
        koin.get<MutableStateFlow<TimeZone>>(CALENDAR_TIME_ZONE),
        sdk.get(),
        sdk.get(),
        sdk.get<AnalyticsTrackerWrapper>(),
        sdk.get<TemplateTracker>(),
    )
}
