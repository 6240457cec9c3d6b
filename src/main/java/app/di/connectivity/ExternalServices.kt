package app.di.connectivity

import app.data.AppThemeSource
import di.DiService

/**
 * ExternalServices - ленивый доступ к сервисам из Koin-контейнера приложения
 *
 * Каждый сервис запрашивается из контейнера при первом обращении и затем кешируется.
 */
object ExternalServices {
    /**
     * Lazy инициализация AppThemeSource из DI контейнера
     */
    private val appThemeSourceLazy: Lazy<AppThemeSource> = lazy { createAppThemeSource() }

    /**
     * Получить AppThemeSource
     */
    val appThemeSource: AppThemeSource by appThemeSourceLazy

    /**
     * Создание AppThemeSource из DI контейнера
     */
    private fun createAppThemeSource(): AppThemeSource =
        AppModule2.instance.koin.get<AppThemeSource>()

    /**
     * Lazy инициализация DiService из DI контейнера
     */
    private val diServiceLazy: Lazy<DiService> = lazy { createDiService() }

    /**
     * Получить DI сервис
     */
    val diService: DiService by diServiceLazy

    /**
     * Создание DiService из DI контейнера
     */
    private fun createDiService(): DiService =
        AppModule2.instance.koin.get<DiService>()
}
