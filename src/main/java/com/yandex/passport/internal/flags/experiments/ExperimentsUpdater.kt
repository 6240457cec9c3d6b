package com.yandex.passport.internal.flags.experiments

import android.content.Context
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.common.permission.PermissionManager

/**
 * Fetches this device's experiments again once the stored ones are old, as the graph builds it
 * (FlagsFactory, ContextFlagsFactory); nothing in the build asks it for an update yet.
 */
internal class ExperimentsUpdater(
    private val experimentsHolder: ExperimentsHolder,
    private val clock: TimeProviderImpl,
    private val permissionManager: PermissionManager,
    private val updateEnqueuePerformer: State,
) {

    /** How a fetch is started: as the fetch service's work, or as a coroutine in the application scope. */
    class State(
        private val context: Context,
        private val coroutineScopes: CoroutineScopeProvider,
        private val coroutineDispatchers: CoroutineDispatchers,
    )
}
