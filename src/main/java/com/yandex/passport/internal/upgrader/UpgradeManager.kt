/*
 * Holds what upgrade handling needs: stored times, a clock, a status requester and a reporter,
 * plus its own coroutine scope.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.methods.requester.ThrowingRequester
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal class UpgradeManager(
    private val timeStorage: TimeStorage,
    private val clock: TimeProviderImpl,
    private val statusRequester: ThrowingRequester<*>,
    private val reporter: UpgraderReporter,
) {
    /**
     * SupervisorJob stops one failed child from cancelling the scope's other children.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
}
