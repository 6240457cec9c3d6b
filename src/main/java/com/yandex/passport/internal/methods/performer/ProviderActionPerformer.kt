/*
 * Adapts an AccountsProvider extension function into a performer: the action runs on the held
 * provider, and runCatching captures any exception as a failed Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.provider.AccountsProvider

internal class ProviderActionPerformer<R>(
    private val internalProviderHelper: AccountsProvider,
    private val action: AccountsProvider.(ApiMethod) -> R
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        return runCatching {
            internalProviderHelper.action(method)
        }
    }
}
