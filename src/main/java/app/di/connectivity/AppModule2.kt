/*
 * Builds and starts the application's Koin container. start gathers the platform modules passed
 * in, then one module assembled here, then the shared core, HTTP, service, data-store, app and
 * calendar-tab modules, and starts Koin with that list. The module assembled here holds the global
 * coroutine scopes, the JSON setup, the analytics reporter, the app config with its
 * LanguageProvider, and the account repository. The started application is kept in instance, and
 * the analytics factory reads it back, so the container must exist before anything resolves
 * Analytics.
 */
package app.di.connectivity

import analytics.Analytics
import api.query.AccountProvider as CalendarType
import app.session.SessionRepository as AccountDataSource
import app.accountrepo.AccountRepository
import app.calendar.di.calendarTabModule
import app.core.coreModule
import app.datastore.createModule as createDataStoreModule
import app.device.httpModule
import app.language.LanguageProvider
import app.model.BaseModel
import app.storage.ServiceModule
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * AppModule - Dependency Injection конфигурация
 *
 * Порядок модулей: платформенные (параметр platformDependencies) → общие модули приложения.
 *
 * Использование:
 * ```
 * AppModule2.start(appConfig, accountProvider, httpEngine, platformModules)
 * ```
 */
object AppModule2 {
    /**
     * Экземпляр KoinApplication, созданный в start()
     */
    lateinit var instance: KoinApplication
        /**
         * Assigned only by start, after startKoin returns; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private set

    /**
     * Регистрирует конфигурацию приложения и LanguageProvider
     */
    private fun declareAppDefinitions(module: Module, appConfig: BaseModel) {
        module.apply {
            // The config passed to start is returned as is, so every get<BaseModel>() in the
            // container yields that same object.
            single { provideAppConfig(appConfig, this, it) }

            // Needs the Default global scope, which registerDefinitions declares in the same
            // module before calling here.
            single { createAppState(appConfig, this, it) }
        }
    }

    /**
     * Возвращает переданную конфигурацию
     */
    private fun provideAppConfig(appConfig: BaseModel, scope: Scope, params: ParametersHolder): BaseModel = appConfig

    /**
     * Создаёт LanguageProvider на потоке языка из конфигурации
     */
    private fun createAppState(appConfig: BaseModel, scope: Scope, params: ParametersHolder): LanguageProvider =
        LanguageProvider(
            appConfig.languageFlow,
            scope.get<CoroutineScope>(named("CoroutineScope_Global_Default")),
        )

    /**
     * Определения общего модуля приложения
     */
    private fun registerDefinitions(appConfig: BaseModel, accountProvider: CalendarType, module: Module) =
        module.apply {
            // Adds the IO and Default scopes that the LanguageProvider and AccountRepository below
            // look up by name.
            CoroutineScopeModule.declareModule(this)

            single { Json { configureJson() } }

            // Resolved lazily. The factory reads instance, which is set only after startKoin
            // finishes, so resolving Analytics during startup would fail.
            single<Analytics> { createAnalyticsAdapter() }
            // The same reporter under the name the app's screens inject.
            single<app.analytics.Analytics> { get<Analytics>() as app.analytics.Analytics }

            declareAppDefinitions(this, appConfig)

            // The repository takes the Default scope and the shared BaseModel from the container
            // when it is first created.
            single<AccountDataSource> { createDataSource(accountProvider, this) }
        }

    /**
     * Конфигурация JSON
     */
    private fun JsonBuilder.configureJson() {
        // Keys in incoming JSON that match no property are skipped instead of failing decoding.
        ignoreUnknownKeys = true
    }

    /**
     * Создание адаптера аналитики через appAnalyticsAdapter()
     */
    private fun createAnalyticsAdapter(): Analytics {
        return instance.koin.appAnalyticsAdapter()
    }

    /**
     * Фабрика для AccountRepository
     */
    private fun createDataSource(accountProvider: CalendarType, scope: Scope): AccountDataSource =
        AccountRepository(
            accountProvider = accountProvider,
            defaultCoroutineScope = scope.get<CoroutineScope>(named("CoroutineScope_Global_Default")),
            appConfig = scope.get<BaseModel>(),
        )

    private fun startKoinModules(list: List<Module>, it: KoinApplication) {
        it.modules(list)
    }

    fun start(
        appConfig: BaseModel,
        accountProvider: CalendarType,
        httpClientEngine: HttpClientEngine,
        platformDependencies: List<Module>,
    ) {
        val common = mutableListOf<Module>()
            .apply {
                addAll(platformDependencies)

                // Конфигурация: общие модули
                add(module {
                    registerDefinitions(appConfig, accountProvider, this)
                })

                add(coreModule())

                add(httpModule(httpClientEngine))

                add(ServiceModule.createModule())

                add(createDataStoreModule())
                add(di.AppModule.createModule())
                // The calendar tab's view models and flags (app.calendar.di).
                add(calendarTabModule)
            }
            .toList()

        // startKoin sets up the global Koin context, and calling start a second time would throw
        // because a context is already started.
        instance = startKoin {
            startKoinModules(common, this)
        }

        AppModule.install(instance)
    }
}
