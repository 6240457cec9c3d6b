/*
 * Starts MobileObservability and keeps per-uid tracking in step with the signed-in accounts. init
 * initialises the library with a fixed report config, a device id, private shared preferences and
 * the reporter, then starts observing accounts. observeAccounts turns each account state into a
 * set of uids and compares it with the previous set. It calls startTracking for new uids and
 * stopTracking for those that disappeared. startTracking gives each uid its own ApiClient, whose
 * TokenProvider is bound to that uid.
 */
package observability.sync

import analytics4.AppMetricaWrapper
import android.content.Context
import app.api3.ApiClient
import app.api3.UserAgentProvider
import app.archive.ReportsArchiveListener
import app.cloud.CloudApiConfig
import app.cloud.CloudApiConfigs
import app.di.PassportAccountProvider
import app.di.connectivity.ConnectivityScope
import app.di.passportAccountProvider
import app.diagnostics.DefaultCoroutineDispatchers
import app.diagnostics.LogBridge
import app.observability.ContextHolder
import app.observability.MobileObservability
import app.observability3.ObservabilityReporter
import app.token.TokenProvider
import com.yandex.passport.api.PassportApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import observability.logging.Logger
import observability.upload.ObservabilityConfig
import observability.upload.ReportKind
import observability.upload.SharedPrefsStorage

class ObservabilityManager(
    private val context: Context,
    private val kApi: PassportApi,
    private val coroutineDispatchers: DefaultCoroutineDispatchers = DefaultCoroutineDispatchers(),
    private val logger: Logger = LogBridge(),
    private val reportsProvider: ReportsArchiveListener = ObservabilityReporter(context),
    private val passportAccountProvider: PassportAccountProvider =
        ConnectivityScope.passportAccountProvider,
) : AnalyticsTrackerWrapper {

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; account observation
     * runs on the background dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + coroutineDispatchers.background())

    override fun init() {
        // Without a device id, init returns before initialising the library, so accounts are never
        // observed and no uid is tracked.
        val deviceId = AppMetricaWrapper.getUuid(context) ?: return
        val config = ObservabilityConfig(ReportKind.CALENDAR, "1.18.3")
        // The private preferences file backs SharedPrefsStorage for the library's persisted state.
        val prefs = context.getSharedPreferences("mobile_observability", Context.MODE_PRIVATE)
        MobileObservability.init(
            config,
            deviceId,
            logger,
            SharedPrefsStorage(prefs),
            reportsProvider,
            contextHolder = ContextHolder(context.applicationContext),
        )
        // Observation starts only after MobileObservability.init, so initForUid and clearForUid
        // are called on an initialised library.
        observeAccounts()
    }

    private fun observeAccounts() {
        // Kept local and captured by the lambda; starting empty means the first state starts
        // tracking every present uid. Example: {} to {1, 2} starts 1 and 2, then {2, 3} starts 3
        // and stops 1.
        var uids = setOf<Long>()
        // Signing out of the last account gives the empty set, which stops tracking every uid.
        passportAccountProvider.state.map { state ->
            (state.accountsOrNull ?: listOf()).map { it.uid }.toSet()
        }.onEach { value ->
            val inserted = value.minus(uids)
            val removed = uids.minus(value)
            if (inserted.isNotEmpty()) {
                inserted.forEach { startTracking(it) }
            }
            if (removed.isNotEmpty()) {
                removed.forEach { stopTracking(it) }
            }
            // Storing the new set makes the next comparison relative to it.
            uids = value
        }.launchIn(scope)
    }

    fun startTracking(uid: Long) {
        // Authorisation failures get an empty callback, so the client does nothing extra on them
        // here.
        MobileObservability.initForUid(
            uid, ApiClient(
                TokenProvider(kApi, uid),
                UserAgentProvider(CloudApiConfigs.get()),
                CloudApiConfig(),
                log = logger,
                onUnauthorised = {},
            )
        )
    }

    /**
     * Only clears the library's state for this uid; the scope and the account observation keep
     * running.
     */
    fun stopTracking(uid: Long) {
        MobileObservability.clearForUid(uid)
    }

    private companion object
}
