package forceUpdate.logic

import app.forceupdate.ForceUpdateAnalytics
import forceupdate.AppVersion
import forceupdate.ConfigService
import forceupdate.ForceUpdateConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Controller for checking if an update is available for the app.
 * It compares the current app version against the remote configuration.
 * For soft updates, persists dismissal per version and respects it on subsequent checks.
 */
class ForceUpdateController(
    configuration: ForceUpdateConfiguration,
    private val configService: ConfigService,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val softDismissStore: SoftDismissStore = NoOpSoftDismissStore(),
    private val sdkVersionProvider: () -> AppVersion? = { AnalyticsTrackerWrapper.appVersion() },
) {
    // Configuration
    private val currentVersion: AppVersion = configuration.appVersion
    private val productName: String = configuration.productName
    private val telemetryConfig = configuration.analyticsReporter
    private val telemetry = ForceUpdateAnalytics(telemetryConfig)

    // State Management
    private val mutableState = MutableStateFlow<UpdateState>(UpdateState.NotChecked)
    val state: StateFlow<UpdateState> = mutableState
    private var checkJob: Job? = null

    /**
     * Checks if there is an update available by comparing versions.
     * For soft updates, if the target version was previously dismissed, transitions to Dismissed state.
     * Reports telemetry for check failures.
     */
    fun checkForUpdate() {
        val currentState = mutableState.value
        // Only Loading and Available block a new check. NotChecked, Error, NotNeeded, Dismissed
        // and Disabled all allow a recheck.
        if (currentState == UpdateState.Loading || currentState is UpdateState.Available) return
        mutableState.value = UpdateState.Loading

        // Cancels any earlier check, so only the newest launch writes the state.
        checkJob?.cancel()
        checkJob = coroutineScope.launch {
            try {
                val updateInfo = configService.fetchUpdateInfo(productName)
                if (updateInfo.isDisabled) {
                    mutableState.value = UpdateState.Disabled
                    return@launch
                }

                // If the SDK is older than the minimum supported version, updates are disabled.
                val sdkVersion = sdkVersionProvider()
                // If either the minimum or the SDK version is null, this gate is skipped and the
                // version comparison runs.
                if (updateInfo.minSdkVersion != null && sdkVersion != null && sdkVersion < updateInfo.minSdkVersion) {
                    mutableState.value = UpdateState.Disabled
                    return@launch
                }

                // Force is checked first, so it wins. With installed 1.0.0, force 1.2.0 and remote
                // current 2.0.0, the result is Force with target 1.2.0.
                mutableState.value = when {
                    currentVersion < updateInfo.forceVersion -> {
                        UpdateState.Available(UpdateType.Force, updateInfo.forceVersion)
                    }

                    currentVersion < updateInfo.currentVersion -> {
                        val targetVersion = updateInfo.currentVersion
                        val availableState = UpdateState.Available(UpdateType.Soft, targetVersion)
                        val dismissedVersion = softDismissStore.load(productName)
                        // A dismissal covers its own version and anything older. With 1.3.0
                        // dismissed, a target of 1.3.0 gives Dismissed and 1.4.0 gives Available.
                        if (dismissedVersion != null && targetVersion <= dismissedVersion) {
                            UpdateState.Dismissed
                        } else {
                            availableState
                        }
                    }

                    else -> UpdateState.NotNeeded
                }
            } catch (error: Throwable) {
                // The message falls back to the class name, then to "unknown", so the report
                // always has text.
                telemetry.reportCheckFailed(
                    errorMessage = error.message ?: error::class.simpleName ?: "unknown",
                    throwable = error
                )
                // After Error, the guard above lets the next call retry.
                mutableState.value = UpdateState.Error(error)
            }
        }
    }

    /**
     * Persists the current soft-update dismissal so it won't show again for this version.
     * Only applicable when the current state is a soft update.
     */
    fun dismiss() {
        val currentState = mutableState.value
        // Force updates cannot be dismissed, and nothing is saved for them.
        if (currentState is UpdateState.Available && currentState.type == UpdateType.Soft) {
            // The target version is saved, not the installed one, so the check can compare it
            // against later targets.
            softDismissStore.save(productName, currentState.targetVersion)
            mutableState.value = UpdateState.Dismissed
            // Telemetry gets the installed version, while the store gets the target.
            telemetry.reportDismissed(versionString = currentVersion.versionString)
        }
    }

    sealed class UpdateState {
        data object NotChecked : UpdateState()
        data object Loading : UpdateState()
        data class Available(val type: UpdateType, val targetVersion: AppVersion) : UpdateState()
        data class Error(val throwable: Throwable) : UpdateState()
        data object NotNeeded : UpdateState()
        data object Dismissed : UpdateState()
        /** Updates are disabled by the config or the SDK version is below the supported minimum. */
        data object Disabled : UpdateState()
    }

    enum class UpdateType {
        Soft, Force
    }
}
