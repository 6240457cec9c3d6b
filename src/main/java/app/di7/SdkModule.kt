/*
 * Koin module that wires push subscription and SDK startup. A factory builds a
 * PushSubscriptionClient on a fresh HttpClient, and PushSubscriptionManager wraps that client. The
 * single PushTokenManager reads two AppState flows. The two named ValueSetter factories write into
 * those same flows, so tokens set through them reach the manager. Network state comes from the
 * SdkStatus registered under the Config name.
 */
package app.di7

import app.analytics.background.BackgroundAnalyticsSink
import app.api.HttpClientPlugins
import app.device.DeviceInfo
import app.di5.PushHandler
import app.network2.AppState
import app.notifications.settings.NotificationSettingsRepository
import app.session.SessionSource
import app.sync2.Starter
import hooks.SdkStarter
import handlers.EmailProvider as TokenProvider
import hooks.ValueSetter
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CoroutineScope
import org.koin.core.qualifier.named
import push2.PushSubscriptionClient
import push2.PushSubscriptionManager
import push2.PushTokenManager
import sdk.dependencies.SdkDependencies
import sdk.dependencies.SdkStatus

object SdkModule {
    fun module() = org.koin.dsl.module {
        factory {
            get<HttpClientEngine>()
                .let { engine ->
                    get<HttpClientPlugins.ConfigInstaller>(named("HttpClientEngineConfigBuilder_BUILDER_WITHOUT_HOST"))
                        .let { installer ->
                            HttpClient(engine) {
                                installer.install(this)
                            }
                        }
                }
                .let {
                    PushSubscriptionClient(
                        httpClient = it,
                        baseUrlProvider = {
                            with(get<AppState>()) {
                                network.getMailUrl(it)
                            }
                        },
                        deviceId = DeviceInfo.androidId,
                        packageId = DeviceInfo.packageName,
                    )
                }
        }
        factory {
            // Starting the SDK begins background analytics tracking first, then calls
            // Starter.start().
            SdkStarter {
                get<BackgroundAnalyticsSink>().startTracking()
                get<Starter>().start()
            }
        }
        factory { PushSubscriptionManager(get<PushSubscriptionClient>()) }
        // The FCM and HMS token setters are told apart by their PushHandler names. Each receives
        // the Koin scope and resolves AppState only when set is called.
        factory<ValueSetter>(named(PushHandler.PushTokenFcmHandler.name)) {
            PrimaryValueSetter(this)
        }
        factory<ValueSetter>(named(PushHandler.PushTokenHmsHandler.name)) {
            SecondaryValueSetter(this)
        }
        factory {
            TokenProvider {
                get<SessionSource>().getToken(it)
            }
        }
        // Declared single, so one PushTokenManager per Koin application observes the shared
        // errorState and resultState flows.
        single {
            PushTokenManager(
                pushTokens = get<AppState>().errorState,
                hmsToken = get<AppState>().resultState,
                pushSubscriptionRepository = get<PushSubscriptionManager>(),
                notificationSettingsDataSource = get<NotificationSettingsRepository>(),
                sdkProfile = get<SessionSource>(),
                networkState = get<SdkStatus>(
                    named(
                        SdkDependencies.Config.name
                    )
                ).networkState,
                scope = get<CoroutineScope>(named("Sdk_CoroutineScope_Global_IO")),
                platform = DeviceInfo.platform.name.lowercase(),
            )
        }
    }
}
