package app.marks

import app.calendar4.NetworkListener
import app.di.ServiceContainer
import app.localization.MonthSymbols
import app.marks.sync.MarksRepository
import app.userconfig.UserConfigUseCase
import app.value.QualifierFactory
import event.marks.EventMarkTracker
import layers.flow.ObserveLayersUseCase
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/**
 * Every lookup below runs each time the factory builds a view model, not when this function is
 * called.
 */
internal fun createEditViewModelFactory(container: ServiceContainer): EventStateFactory =
    EventStateFactory {
            scope,
            id,
            eventEditState,
            applyToFuture,
            saveEvent,
            checkAndSave,
            eventLocationFlow,
        ->
        val repository = container.koin.get<MarksRepository>()
        val translationsUseCase = container.koin.get<MonthSymbols>()
        val layersUseCase = container.koin.get<ObserveLayersUseCase>()
        val userConfigUseCase = container.koin.get<UserConfigUseCase>()
        val calendarId = SdkDependencies.Config.instance.key()
        // SdkStatus is registered under a qualifier. The current config key is read per creation,
        // so each view model gets the status for the key active at that moment.
        val networkStatus = container.koin.get<SdkStatus>(QualifierFactory.named(calendarId)).networkState
        val networkListener = container.koin.get<NetworkListener>()
        val eventMarkTracker = container.koin.get<EventMarkTracker>()
        EventEditViewModel(
            scope = scope,
            id = id,
            eventEditState = eventEditState,
            applyToFuture = applyToFuture,
            saveEvent = saveEvent,
            checkAndSave = checkAndSave,
            eventLocationFlow = eventLocationFlow,
            repository = repository,
            translationsUseCase = translationsUseCase,
            layersUseCase = layersUseCase,
            userConfigUseCase = userConfigUseCase,
            networkState = networkStatus,
            networkListener = networkListener,
            eventMarkTracker = eventMarkTracker,
        )
    }
