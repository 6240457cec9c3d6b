package app.di

import app.marks.MarksViewModel
import di.DiContainer
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

/** The marks list sheet's view model, from the SDK's Koin container (as the event sheet's marks are). */
fun MarksViewModel.Companion.createMarksModel(): MarksViewModel {
    val koin = DiContainer.koinApplication.koin
    return MarksViewModel(
        marksRepository = koin.get(),
        translationsUseCase = koin.get(),
        // SdkStatus is registered under the config's qualifier.
        networkState = koin.get<SdkStatus>(named(SdkDependencies.Config.name)).networkState,
        toastService = koin.get(),
        marksReportUseCase = koin.get(),
    )
}
