/*
 * Wraps app content in a force-update gate that builds or accepts a config service, then remembers
 * a controller, analytics and a periodic ticker against their inputs. Each tick reports a
 * background check and asks the controller to check. The controller's state flow is collected to
 * decide what appears above the content. An available update shows BackgroundLoadingView, and a
 * forced one also stops the ticker.
 */
package app.forceupdate2

import forceUpdate.network.HttpConfigService
import forceUpdate.actions.rememberRetry
import forceUpdate.analytics.CheckTrigger
import forceUpdate.analytics.UpdateSeverity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import forceUpdate.logic.ForceUpdateController
import forceUpdate.logic.ForceUpdateController.UpdateState
import forceUpdate.logic.ForceUpdateController.UpdateType
import forceUpdate.logic.PeriodicTicker
import forceUpdate.logic.rememberPlatformSoftDismissStore
import forceupdate.ConfigService
import forceupdate.ForceUpdateConfiguration
import app.forceupdate.ForceUpdateAnalytics
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * Оборачивает контент в логику проверки принудительного обновления.
 *
 * Рекомендуемый способ использования — передать [configuration], чтобы SDK сконфигурировал
 * HTTP-ConfigService и поведение сам.
 *
 * Альтернативно можно пробросить кастомный ConfigService через [configServiceProvider].
 */
@Composable
fun ApplyDSForceUpdate(
    configuration: ForceUpdateConfiguration,
    configServiceProvider: (() -> ConfigService?)? = null,
    content: @Composable () -> Unit
) {
    // This pair is remembered per configuration and provider lambda, and the provider is called
    // only when one is passed. A null result falls back to the bundled HTTP service. The second
    // element is non-null only when the client is created here, so only that client is ever
    // closed.
    val serviceAndClient = remember(configuration, configServiceProvider) {
        val provider = configServiceProvider?.invoke()
        if (provider != null) {
            Pair<ConfigService, HttpClient?>(provider, null)
        } else {
            // Installing content negotiation with json() lets response bodies be decoded as JSON.
            val bundledHttpClient = HttpClient {
                install(ContentNegotiation) {
                    json()
                }
            }
            // The host is a placeholder: the setting forceupdate.config.url points the gate at a
            // config server on this machine.
            Pair<ConfigService, HttpClient?>(HttpConfigService(
                bundledHttpClient,
                System.getProperty("forceupdate.config.url")
                    ?: "https://cloud-api.example/v1/data/app/databases/.pub.app@mobile/snapshot"
            ), bundledHttpClient)
        }
    }
    val configService = serviceAndClient.first
    // The effect is keyed on the pair, so a rebuilt pair closes the previous bundled client. A
    // provider-supplied service has a null client slot and is not touched.
    DisposableEffect(serviceAndClient) {
        onDispose { serviceAndClient.second?.close() }
    }
    val softDismissStore = rememberPlatformSoftDismissStore()
    // A new controller, and with it a new state flow, is created whenever the configuration,
    // service or store changes.
    val controller = remember(configuration, configService, softDismissStore) {
        ForceUpdateController(configuration, configService, softDismissStore = softDismissStore)
    }
    val analytics = remember(configuration.analyticsReporter) { ForceUpdateAnalytics(configuration.analyticsReporter) }
    // Any change to a key creates a new ticker, which also restarts the ticker effect below. On
    // every tick, BackgroundCheck is reported before the check runs.
    val ticker = remember(configuration.retryDelaySeconds, configuration, controller, analytics) { PeriodicTicker(configuration.retryDelaySeconds, onTick = {
        analytics.reportCheckTriggered(CheckTrigger.BackgroundCheck, configuration.appVersion.versionString)
        controller.checkForUpdate()
    }) }

    // Keyed on the ticker, so this runs once per entry into composition and per new ticker:
    // start the ticker, report AppLaunch, then run one tick right away.
    DisposableEffect(ticker) {
        ticker.start()
        analytics.reportCheckTriggered(CheckTrigger.AppLaunch, configuration.appVersion.versionString)
        ticker.runOnce()

        // Returned as the effect result, so the ticker stops when this leaves composition or
        // before a replacement ticker starts.
        ForceUpdateDisposable(ticker)
    }

    val state = controller.state.collectAsState()
    val updateState = state.value

    // This reruns on each new state. Only an available Force update stops polling; a Soft update
    // leaves the ticker running.
    LaunchedEffect(updateState) {
        if (state.value is UpdateState.Available && (state.value as UpdateState.Available).type == UpdateType.Force) {
            ticker.stop()
        }
    }

    val retryAction = rememberRetry(configuration)

    // The content is drawn first, so the update view sits on top of it, centred, when present.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        content()
        val availableState = state.value
        if (availableState is UpdateState.Available) {
            // Keyed on the state object, so one screen view is reported per distinct available
            // state rather than per recomposition. For example, type Force reports Hard and type
            // Soft reports Soft.
            LaunchedEffect(availableState) {
                analytics.reportScreenView(
                    severity = if (availableState.type == UpdateType.Force) UpdateSeverity.Hard else UpdateSeverity.Soft,
                    appVersion = configuration.appVersion.versionString,
                    targetVersion = availableState.targetVersion.versionString
                )
            }
            // A null updateReason becomes an empty message. onDismiss is null unless the type is
            // Soft.
            BackgroundLoadingView(
                message = configuration.updateReason ?: "",
                onRetry = {
                    analytics.reportButtonClick(configuration.appVersion.versionString)
                    retryAction()
                },
                onDismiss = if (availableState.type == UpdateType.Soft) {
                    { controller.dismiss() }
                } else null
            )
        }
    }
}
