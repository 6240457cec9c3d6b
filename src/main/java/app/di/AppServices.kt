package app.di

import app.di.connectivity.ConnectivityModule
import app.di.connectivity.ConnectivityScope

/**
 * Looks up the provider in ConnectivityModule's Koin container on every read; nothing is cached
 * here.
 */
val ConnectivityScope.passportAccountProvider: PassportAccountProvider
    get() = ConnectivityModule.getInstance()
        .koin
        .get<PassportAccountProvider>()
