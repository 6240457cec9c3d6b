package app.di5

import app.analytics.background.BackgroundAnalyticsSink
import app.localization.MonthSymbols
import app.sync2.Starter
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Once the SDK is initialized, registers bindings in the global Koin context
 * that resolve their instances from the SDK's own Koin application.
 */
internal fun load() {
    // These bindings are registered only once the SDK reports it is initialized, so the global
    // context cannot resolve them before that.
    SdkInitializer.whenInitialized {
        loadKoinModules(module {
            // A single keeps the first instance it resolves; the factories below ask the SDK's
            // Koin on every request.
            single<MonthSymbols> { SdkInitializer.getInstance().koin.get<MonthSymbols>() }
            factory<Starter> { SdkInitializer.getInstance().koin.get<Starter>() }
            factory<BackgroundAnalyticsSink> { SdkInitializer.getInstance().koin.get<BackgroundAnalyticsSink>() }
        })
    }
}
