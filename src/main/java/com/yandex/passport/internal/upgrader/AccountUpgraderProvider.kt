/*
 * Builds an AccountUpgrader and keeps a cached reference, so repeated calls can get the same
 * instance. A single ThrowingRequester is passed both to UpgradeManager, through the
 * UpgradeNotifier, and to the upgrader itself. Only the dispatcher and reporter come from the
 * caller.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.AccountUpgrader
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.ApiResultRequester
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.methods.requester.ThrowingRequester
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import util.weak.PropertyDelegates

internal object AccountUpgraderProvider {
    /**
     * Starts as null; whenever the delegate yields null, the next call builds and stores a fresh
     * upgrader.
     */
    private var cachedRef: AccountUpgraderImpl? by PropertyDelegates.weak<AccountUpgraderImpl>(null)

    fun getAccountUpgrader(
        dispatcher: MethodRequestDispatcher,
        reporter: UpgraderReporter
    ): AccountUpgrader {
        // A cached upgrader is returned as is, even if this call passes a different dispatcher or
        // reporter.
        cachedRef?.let {
            return it
        }

        // The same requester instance is handed to both UpgradeManager and AccountUpgraderImpl
        // below.
        val throwingRequester = ThrowingRequester<ApiMethod.GetAccountUpgradeStatusMethod>(dispatcher)
        val apiResultRequester = ApiResultRequester(dispatcher)
        val useCases = UpgradeManager(
            timeStorage = TimeStorage(),
            clock = TimeProviderImpl(),
            statusRequester = throwingRequester,
            reporter = reporter
        )
        val scheduler = UpgradeNotifier(useCases)
        val upgrader = AccountUpgraderImpl(
            getStatusRequester = throwingRequester,
            declineRequester = apiResultRequester,
            scheduler = scheduler,
            reporter = reporter
        )
        cachedRef = upgrader
        return upgrader
    }
}
