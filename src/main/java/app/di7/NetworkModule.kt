/*
 * Registers the app's networking dependencies in a Koin module built around an HTTP engine
 * supplied by the caller. Several ConfigInstaller singletons, told apart only by string
 * qualifiers, differ in whether they attach a session token, which log flag they read and whether
 * a ResultListener receives results. The Authorized HttpClient and CalendarEventsSource each look
 * up one of these installers by its qualifier, so the strings at registration and lookup must
 * match exactly. Language and token are read through lambdas on each use rather than captured
 * once.
 */
package app.di7

import app.api.HttpClientPlugins
import app.api.ResultListener
import app.events5.CalendarEventsSource
import app.language.LanguageProvider
import app.session.SessionSource
import app.network2.AppState
import calendar.analytics.ErrorAnalyticsReporter
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object NetworkModule {

    fun createKoinModule(httpClientEngine: HttpClientEngine): Module = module {
        single<HttpClientEngine> { httpClientEngine }
        // The session state is read once, when this singleton is first resolved, and handed to the
        // reporter.
        single<ResultListener> { ErrorAnalyticsReporter(get(), get<SessionSource>().getSessionStateOf()) }
        single<HttpClientPlugins.ConfigInstaller>(named("HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH")) {
            createAuthConfig(get<ResultListener>())
        }
        // Gets the same token and language handling as the builder above, but createAuthConfig
        // defaults the listener to null, so no results are reported.
        single<HttpClientPlugins.ConfigInstaller>(named("ATTACHMENTS_HTTP_CLIENT_BUILDER")) {
            createAuthConfig()
        }
        // Receives no token getter or reset callback, unlike the authorized installers.
        single<HttpClientPlugins.ConfigInstaller>(named("HttpClientEngineConfigBuilder_BUILDER_WITHOUT_HOST")) {
            val languageProvider = get<LanguageProvider>()
            HttpClientPlugins.createInstaller(
                get<AppState>().network.isAllowHttpLog,
                get(),
                { languageProvider.language.value },
            )
        }
        // Reads the WebSocket log flag instead of the HTTP one and passes a null listener.
        single<HttpClientPlugins.ConfigInstaller>(named("BUILDER_WEB_SOCKET")) {
            val sessionSource = get<SessionSource>()
            val languageProvider = get<LanguageProvider>()
            HttpClientPlugins.createAuthorizedInstaller(
                get<AppState>().network.isAllowWebSocketLog,
                get(),
                { languageProvider.language.value },
                { sessionSource.getUserStateOf().value?.token },
                sessionSource::reset,
                null,
            )
        }

        single<CalendarEventsSource> {
            // The first argument is the WebSocket installer; the other four are resolved by type
            // alone.
            CalendarEventsSource(get(named("BUILDER_WEB_SOCKET")), get(), get(), get(), get())
        }
        single<HttpClient>(named(HttpClientType.Authorized)) {
            val engine = get<HttpClientEngine>()
            val builder: HttpClientPlugins.ConfigInstaller =
                get(qualifier = named("HttpClientEngineConfigBuilder_BUILDER_WITH_AUTH"))
            // The builder installs its plugins while the client is configured, before the client
            // is returned.
            HttpClient(engine) {
                builder.install(this)
            }
        }
    }

    // Builds the HTTP config that attaches the language and session token and reports results to the given listener.
    private fun Scope.createAuthConfig(resultListener: ResultListener? = null): HttpClientPlugins.ConfigInstaller {
        // These are resolved once, but the lambdas below read the current language and token on
        // each use, so changes take effect without rebuilding the installer.
        val sessionSource = get<SessionSource>()
        val languageProvider = get<LanguageProvider>()
        return HttpClientPlugins.createAuthorizedInstaller(
            get<AppState>().network.isAllowHttpLog,
            get(),
            { languageProvider.language.value },
            { sessionSource.getUserStateOf().value?.token },
            sessionSource::reset,
            resultListener,
        )
    }
}
