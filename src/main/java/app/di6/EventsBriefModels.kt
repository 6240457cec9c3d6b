package app.di6

import app.calendar.brief.EventsBriefParams
import app.calendar.brief.EventsBriefViewModel
import app.session.SessionSource
import di.DiContainer

/** The interval details sheet's view model for [params], from the SDK's Koin container. */
fun EventsBriefViewModel.Companion.provideCalendarBriefModel(params: EventsBriefParams): EventsBriefViewModel {
    val koin = DiContainer.koinApplication.koin
    return EventsBriefViewModel(
        params = params,
        translationsUseCase = koin.get(),
        eventsBriefRepository = koin.get(),
        socialAvatarsRepository = koin.get(),
        fetchAvatarsUseCase = koin.get(),
        currentAccount = koin.get<SessionSource>().userStateOf,
    )
}
