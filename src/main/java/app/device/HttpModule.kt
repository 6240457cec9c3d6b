/*
 * Builds a Koin module that shares the given HTTP engine and reports request results to analytics
 * through one ResultListener singleton.
 */
package app.device

import analytics.Analytics
import app.api.ResultListener
import calendar.analytics.ErrorAnalyticsReporter
import app.session.SessionRepository
import io.ktor.client.engine.HttpClientEngine
import org.koin.dsl.module

fun httpModule(httpClientEngine: HttpClientEngine) = module {
    single<HttpClientEngine> { httpClientEngine }
    // getSessionState() is called only once, when Koin first creates this singleton.
    single<ResultListener> {
       ErrorAnalyticsReporter(
            get<Analytics>(),
            get<SessionRepository>().getSessionState()
        )
    }
}
