/*
 * Performs the try-auto-login API method. It loads master accounts, narrows them with the
 * request's filter and asks the use case to log in with one of them in the requested mode.
 * Failures inside loginWithProperties come back from performAutoLogin as a failed Result rather
 * than being thrown. Errors are reported through the mode reporter and mapped before they leave
 * loginWithProperties. Success is reported with the chosen uid and converted to the login result
 * type.
 */
package com.yandex.passport.internal.autologin

import com.yandex.passport.api.exception.ErrorMessageException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.PassportAccountImpl as LoginResult
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.MethodPerformer
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.properties.AutoLoginProperties
import com.yandex.passport.internal.report.reporters.ModeEventReporter

internal class AutoLoginPerformer(
    private val autoLoginUseCase: AutoLoginUseCase,
    private val accountsRetriever: AccountsRetriever,
    private val autoLoginReporter: ModeEventReporter,
    private val performerErrorMapper: ErrorMapper,
    private val accountFilterRepository: AccountFilterRepository,
) : MethodPerformer {

    /**
     * Expects a TryAutoLoginMethod; any other ApiMethod fails this cast, outside the runCatching
     * below.
     */
    override fun perform(method: ApiMethod): Any = performAutoLogin(method as ApiMethod.TryAutoLoginMethod)


    fun performAutoLogin(method: ApiMethod.TryAutoLoginMethod) = runCatching {
        loginWithProperties(method.properties)
    }

    fun loginWithProperties(properties: AutoLoginProperties): LoginResult {
        val account = CoroutineUtils.runBlockingResult {
            val accounts = accountsRetriever.retrieve().masterAccounts
            val filteredAccounts = accountFilterRepository.filter(accounts, properties.filter)
            // No matching account is reported as empty, then thrown to fail the block.
            if (filteredAccounts.isEmpty()) {
                autoLoginReporter.reportEmpty()
                throw ErrorMessageException("Accounts for auto login with provided filter not found")
            }
            autoLoginUseCase.execute(AutoLoginUseCase.Params(properties.mode, filteredAccounts))
        }.getOrElse { cause ->
            throw performerErrorMapper.map(cause).also {
                autoLoginReporter.reportModeError(properties.mode, cause)
            }
        } ?: throw ErrorMessageException(
            "Failed perform autologin: autologin in founded accounts is disabled or can't get token"
        ).also {
            // A null from the use case, meaning no usable account or token, becomes an
            // ErrorMessageException that is reported, then thrown.
            autoLoginReporter.reportModeError(properties.mode, it)
        }

        // Reached only on success; the count event carries the raw uid value of the account that
        // was logged in.
        autoLoginReporter.reportModeCount(properties.mode, account.uid.value)
        return account.toLoginResult()
    }
}
