package app.di

import app.analytics.calendar.LayerDeleteAnalytics
import app.calendar.layer.CalendarLayer
import app.session.SessionSource
import layers.LayersViewModel2
import org.koin.core.context.GlobalContext

/** The delete sheet's view model for [layer], from the app's Koin container. */
fun LayersViewModel2.Companion.createLayerModel(layer: CalendarLayer): LayersViewModel2 {
    val koin = GlobalContext.get()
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

