/*
 * Holds what an AccountUpgrader implementation is built from: a throwing requester for the upgrade
 * status, an ApiResultRequester for declining, an UpgradeNotifier, a reporter, and the activity
 * result contract that opens the upgrade screen.
 */
package com.yandex.passport.internal.upgrader

import androidx.activity.result.contract.ActivityResultContract
import com.yandex.passport.api.AccountUpgrader
import com.yandex.passport.internal.methods.requester.ApiResultRequester
import com.yandex.passport.internal.methods.requester.ThrowingRequester
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.ui.account_upgrade.AccountUpgradeContract

internal class AccountUpgraderImpl(
    private val getStatusRequester: ThrowingRequester<*>,
    private val declineRequester: ApiResultRequester,
    private val scheduler: UpgradeNotifier,
    private val reporter: UpgraderReporter
) : AccountUpgrader {
    /**
     * The contract is created with each instance rather than passed in, and its input and output
     * types are left as wildcards here.
     */
    private val upgradeUi: ActivityResultContract<*, *> = AccountUpgradeContract()
}
