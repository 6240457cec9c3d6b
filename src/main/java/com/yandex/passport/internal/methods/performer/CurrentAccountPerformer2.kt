/*
 * Returns the current account as a passport account wrapped in a Result, logging the call at debug
 * level when the logger is enabled.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.logger.LogLevel2
import com.yandex.passport.common.logger.Logger3
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.methods.ApiMethod

internal class CurrentAccountPerformer2(
    private val currentAccountManager: CurrentAccountResolver
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any = performGetCurrentAccount(method as ApiMethod.GetCurrentAccountMethod)

    /**
     * Gives a successful Result holding null when there is no current account, and any exception
     * thrown inside becomes a failure.
     */
    fun performGetCurrentAccount(method: ApiMethod.GetCurrentAccountMethod): Any = kotlin.runCatching {
        if (Logger3.isEnabled()) {
            Logger3.log(LogLevel2.DEBUG, null, "getCurrentAccount")
        }
        currentAccountManager.getCurrentAccount()?.toPassportAccount()
    }
}
