/*
 * Extension properties on ConnectivityScope that read shared services back out of the started
 * connectivity graph; the theme source comes from ExternalServices instead.
 */
package app.di

import app.data.AppThemeSource
import app.di.connectivity.AppModule2 as ConnectivityModule
import app.di.connectivity.ExternalServices
import app.model.BaseModel
import app.di.connectivity.ConnectivityScope

/**
 * This resolves the same provider that declareModule registered as a single.
 */
val ConnectivityScope.passportAccountProvider: PassportAccountProvider
    get() = ConnectivityModule.instance
        .koin
        .get<PassportAccountProvider>()

/**
 * The app config (BaseModel) given to declareModule.
 */
val ConnectivityScope.config: BaseModel
    get() = ConnectivityModule.instance
        .koin
        .get<BaseModel>()

val ConnectivityScope.themeSource: AppThemeSource
    get() = ExternalServices.appThemeSource
