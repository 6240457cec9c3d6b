/*
 * Builds an EventStateFactory whose lambda creates an EventEditViewModel from the caller's scope,
 * id, edit state, save callbacks and location flow, plus services resolved from the Koin
 * container. Every lookup sits inside the lambda, so it runs again for each view model created
 * rather than once when the factory is built.
 */
package app.marks

import app.calendar4.NetworkListener
import org.koin.core.Koin
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.userconfig.UserConfigUseCase
import org.koin.core.qualifier.named
import event.marks.EventMarkTracker
import layers.flow.ObserveLayersUseCase
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/**
 * Only the container is captured; the seven lambda parameters are passed through unchanged.
 */
fun createEditViewModelFactory(container: Koin): EventStateFactory =
    EventStateFactory {
            scope,
            id,
            eventEditState,
            applyToFuture,
            saveEvent,
            checkAndSave,
            eventLocationFlow,
        ->
        val repository = container.get<MarksRepository>()
        val translationsUseCase = container.get<MonthSymbols>()
        val layersUseCase = container.get<ObserveLayersUseCase>()
        val userConfigUseCase = container.get<UserConfigUseCase>()
        // SdkStatus is registered under the config's qualifier.
        val networkStatus = container.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState
        // The NetworkListener fills the toastService parameter and EventMarkTracker the
        // marksReportUseCase one.
        val networkListener = container.get<NetworkListener>()
        val eventMarkTracker = container.get<EventMarkTracker>()
        EventEditViewModel(
            viewModelScope = scope,
            eventId = id,
            eventEditState = eventEditState,
            applyToFuture = applyToFuture,
            saveEvent = saveEvent,
            checkAndSave = checkAndSave,
            eventLocationFlow = eventLocationFlow,
            marksRepository = repository,
            translationsUseCase = translationsUseCase,
            observeLayersUseCase = layersUseCase,
            userConfigUseCase = userConfigUseCase,
            networkState = networkStatus,
            toastService = networkListener,
            marksReportUseCase = eventMarkTracker,
        )
    }
