/*
 * Builds the calendar-layer sheets' view models by hand from DiContainer's Koin. Each factory
 * reads the container once and resolves most constructor arguments by the declared type of the
 * parameter they fill. The analytics objects are not asked of Koin: each is constructed fresh
 * around a resolved dependency. The session flows are read from SessionSource at build time, so
 * each view model holds that flow, not the source. A binding missing from that container makes get
 * throw, so the container has to be filled before any of these factories runs.
 */
package app.di

import app.analytics.calendar.ImportAnalytics
import app.analytics.calendar.LayerCreationAnalytics
import app.analytics.calendar.LayerDeleteAnalytics
import app.analytics.calendar.LayerEditAnalytics
import app.analytics.calendar.LayerListAnalytics
import app.calendar.importer.CalendarFileImportUseCase
import app.calendar.importer.CalendarUrlImportUseCase
import app.calendar.layer.CalendarLayer
import app.calendar.layerimport.CalendarSource
import app.calendar.layerimport.ImportLayerViewModel
import app.eventtime.createDependencyFactory
import app.session.SessionSource
import calendar.layer.ui.CalendarLayerViewModel
import calendar.layer.ui.LayerViewModel
import layers.LayersViewModel3
import layers.analytics.BottomSheetAnalytics
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus
import layers.LayersViewModel2
import di.DiContainer

/** The delete sheet's view model for [layer], from the SDK's Koin container. */
fun LayersViewModel2.Companion.createLayerModel(layer: CalendarLayer): LayersViewModel2 {
    // Each koin.get() here infers its type from the named constructor parameter it fills, so
    // retyping a parameter changes which binding is looked up.
    val koin = DiContainer.koinApplication.koin
    // LayerDeleteAnalytics is constructed for each view model around its one resolved argument,
    // not shared through Koin.
    return LayersViewModel2(
        initialLayer = layer,
        uid = koin.get<SessionSource>().sessionStateOf,
        layerDeleteUseCase = koin.get(),
        fetchLayersUseCase = koin.get(),
        translationsUseCase = koin.get(),
        toastService = koin.get(),
        updateCalendarEventsService = koin.get(),
        observeLayersUseCase = koin.get(),
        deleteLayerBottomSheetReportUseCase = LayerDeleteAnalytics(koin.get()),
    )
}

/** The import sheet's view model for a calendar from [calendarSource], from the SDK's Koin container. */
internal fun ImportLayerViewModel.Companion.createLayerModel(calendarSource: CalendarSource): ImportLayerViewModel {
    val koin = DiContainer.koinApplication.koin
    // Read once and handed to both import use cases, so file and URL imports run against the same
    // session flow.
    val uid = koin.get<SessionSource>().sessionStateOf
    return ImportLayerViewModel(
        calendarSource = calendarSource,
        fileImportUseCase = CalendarFileImportUseCase(koin.get(), koin.get(), uid),
        urlImportUseCase = CalendarUrlImportUseCase(koin.get(), koin.get(), uid),
        importEvents = ImportAnalytics(koin.get()),
        translationsUseCase = koin.get(),
        remindersBuilder = koin.createDependencyFactory(),
        updateCalendarEventsService = koin.get(),
    )
}

/** The create/edit sheet's view model: [layer] to edit, or null for a new calendar. */
fun LayerViewModel.Companion.create(layer: CalendarLayer?): LayerViewModel {
    // Unlike the delete and list factories, the account comes from userStateOf. The three report
    // objects are each built fresh around their own resolved argument.
    val koin = DiContainer.koinApplication.koin
    return LayerViewModel(
        calendarLayer = layer,
        currentAccount = koin.get<SessionSource>().userStateOf,
        layerCreateUseCase = koin.get(),
        layerUpdateUseCase = koin.get(),
        fetchLayersUseCase = koin.get(),
        updateCalendarEventsService = koin.get(),
        remindersBuilder = koin.createDependencyFactory(),
        editLayerBottomSheetReportUseCase = LayerEditAnalytics(koin.get()),
        createLayerBottomSheetReportUseCase = LayerCreationAnalytics(koin.get()),
        layersBottomSheetReportUseCase = LayerListAnalytics(koin.get()),
        userConfigUseCase = koin.get(),
        translationsUseCase = koin.get(),
    )
}

/** The calendars sheet's view model. */
fun LayersViewModel3.Companion.create(): LayersViewModel3 {
    val koin = DiContainer.koinApplication.koin
    // networkState needs the SdkStatus registered under the Config name. An unqualified get would
    // not match that qualified definition.
    return LayersViewModel3(
        toggleLayerUseCase = koin.get(),
        uid = koin.get<SessionSource>().sessionStateOf,
        fetchLayersUseCase = koin.get(),
        userConfigUseCase = koin.get(),
        translationsUseCase = koin.get(),
        observeLayersUseCase = koin.get(),
        openLayersBottomSheetUseCase = BottomSheetAnalytics(koin.get()),
        networkState = koin.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState,
        layersBottomSheetReportUseCase = LayerListAnalytics(koin.get()),
        toastService = koin.get(),
    )
}

/** The default-duration sheet's view model, starting from [durationMinutes]. */
fun CalendarLayerViewModel.Companion.createTimeModel(durationMinutes: Long): CalendarLayerViewModel =
    CalendarLayerViewModel(durationMinutes, LayerCreationAnalytics(DiContainer.koinApplication.koin.get()))
