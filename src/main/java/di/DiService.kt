package di

/** A service of the app's Koin container that [app.di.connectivity.ExternalServices.diService] hands out. */
interface DiService
