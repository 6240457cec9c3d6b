package com.yandex.passport.internal.util

import android.content.pm.PackageManager
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.AccountManagerHelper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder

/**
 * What the library's debug information shows: this app (its package), its analytics ids, its
 * accounts and the experiments in force.
 */
class DebugInfoUtil(
    val packageName: String,
    val packageManager: PackageManager,
    val analyticsHelper: AnalyticsReporter,
    val accountManagerHelper: AccountManagerHelper,
    val accountsRetriever: AccountsRetriever,
    val experimentsHolder: ExperimentsHolder,
)
