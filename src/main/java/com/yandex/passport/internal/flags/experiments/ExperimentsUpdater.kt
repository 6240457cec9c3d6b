package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.permission.Permission
import com.yandex.passport.common.permission.PermissionManager
import com.yandex.passport.internal.Environment
import kotlinx.coroutines.launch

/**
 * Fetches this device's experiments again once the stored ones are older than a day: through
 * [FetchExperimentsService] when the application holds the wake lock that service needs, else in
 * the library's own scope.
 */
internal class ExperimentsUpdater(
    private val experimentsHolder: ExperimentsHolder,
    private val clock: TimeProviderImpl,
    private val permissionManager: PermissionManager,
    private val updateEnqueuePerformer: State,
) {

    fun updateIfNeeded(environment: Environment) {
        if (clock.currentTimeMillis - experimentsHolder.updatedAt < UPDATE_INTERVAL_MS) return
        if (permissionManager.hasPermission(Permission.WAKE_LOCK)) {
            updateEnqueuePerformer.enqueue(environment)
        } else {
            updateEnqueuePerformer.launch(environment)
        }
    }

    /** Starts a fetch: as the fetch service's work, or as a coroutine in the application scope. */
    class State(
        private val context: Context,
        private val coroutineScopes: CoroutineScopeProvider,
        private val coroutineDispatchers: CoroutineDispatchers,
    ) {
        fun enqueue(environment: Environment) {
            val intent = Intent().putExtra("environment", environment)
            JobIntentService.enqueueWork(context, FetchExperimentsService::class.java, JOB_ID, intent)
        }

        fun launch(environment: Environment) {
            coroutineScopes.appScope.launch(coroutineDispatchers.io) {
                FetchExperimentsService.fetchExperiments(environment)
            }
        }
    }

    private companion object {
        const val UPDATE_INTERVAL_MS = 24 * 60 * 60 * 1000L
        const val JOB_ID = 542962
    }
}
