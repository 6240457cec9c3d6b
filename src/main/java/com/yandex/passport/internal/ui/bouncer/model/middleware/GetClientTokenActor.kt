/*
 * Turns each authorized bouncer action, combined with the bouncer state flow, into a verify-result
 * action that carries a client token, or into a recovery action when that fails. Incoming actions
 * are first narrowed to authorized ones. The master account is then resolved, through member
 * authorization when the flag allows it, and a token is requested for it. Failures go through
 * mapFailure: a wrapped action is unwrapped, an invalid token or missing account opens a relogin
 * screen, I/O errors lead to a connection check, and anything else becomes an error action.
 * Cancellation propagates, while timeouts count as ordinary failures.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.data.exceptions.NetworkException
import com.yandex.passport.data.exceptions.ServerException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.sloth.toThemeMode
import com.yandex.passport.internal.sloth.toCommonEnvironment
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.ui.AuthorizeByMemberTokenUseCase
import com.yandex.passport.internal.usecase.ui.FindPrimaryAccountUseCase
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import coroutines.util.combineLatestWith
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Gets a client token for every authorized action and emits an action to verify the result.
 * Failures are mapped to the matching bouncer actions.
 */
internal class GetClientTokenActor(
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val findMasterUidAccountUseCase: FindPrimaryAccountUseCase,
    private val authByMuidTokenUseCase: AuthorizeByMemberTokenUseCase,
    private val flagRepository: ExperimentFlagResolver
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    /**
     * Each authorized action is paired with a state from the state flow, and the lambda always
     * yields exactly one action: either a success, a mapped failure, or a generic error.
     */
    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> {
        return ActionsFlow(actions).combineLatestWith(state) { action, state ->
            var account: MasterAccount? = null

            // The account is captured before the token request so that mapFailure can prefill the
            // relogin screen with it when only the token fetch fails. It stays null when resolving
            // the account itself threw.
            val result: Result<BouncerAction> = catchingUnlessCancelled {
                val masterAccount = resolveMasterAccount(action, state.loginProperties)
                account = masterAccount

                BouncerAction.VerifyResult(
                    BouncerResult2.SuccessResult(
                        masterAccount = masterAccount,
                        clientToken = getClientTokenUseCase.execute(
                            GetClientTokenUseCase.Params(masterAccount = masterAccount)
                        ).getOrThrow(),
                        loginAction = action.loginAction
                    )
                )
            }

            // The mapping is guarded too, because mapFailure rethrows causes it does not
            // recognise. For example, the IllegalStateException raised by error() in
            // resolveMasterAccount ends up here as Error("GetClientTokenActor", "Failure", e).
            val cause = result.exceptionOrNull()
            val mapped = if (cause != null) {
                catchingUnlessCancelled { mapFailure(cause, action, state, account) }
            } else {
                result
            }

            mapped.getOrElse { BouncerAction.Error("GetClientTokenActor", "Failure", it) }
        }
    }

    /**
     * Looks up the primary account for masterUid, then authorizes by member token using that
     * account's token, environment and timestamp. A missing primary account raises
     * AccountNotFoundException.
     */
    private suspend fun authorizeMember(
        loginProperties: LoginProperties?,
        accountUid: Uid,
        masterUid: Uid
    ): MasterAccount {
        val masterAccount = findMasterUidAccountUseCase.execute(
            FindPrimaryAccountUseCase.Params(masterUid)
        ) ?: throw AccountNotFoundException()

        return authByMuidTokenUseCase.execute(
            AuthorizeByMemberTokenUseCase.MemberTokenParams(
                accountUid = accountUid,
                masterUid = masterUid,
                memberUid = masterAccount.uid,
                masterAccount = masterAccount.masterToken,
                environment = masterAccount.uid.environment,
                analyticsFromValue = AnalyticsFromValue.authorizationByMemberToken(),
                requestTime = masterAccount.timestamp
            )
        ).getOrElse { cause ->
            val isNetworkError = cause is NetworkException
            // A NetworkException and a ServerException both start the switch flow, but
            // isUpdateTokenRequired is true only for the network case.
            if (isNetworkError || cause is ServerException) {
                // Without a theme in the login properties the system theme is used
                val theme = loginProperties?.theme?.toThemeMode() ?: ThemeMode.FOLLOW_SYSTEM

                throw BouncerActionException(
                    BouncerAction.StartSloth(
                        SlothParams(
                            variant = SlothVariant.SwitchMasterMember(
                                initialUid = masterAccount.uid,
                                targetUid = accountUid,
                                locationId = masterAccount.timestamp,
                                isUpdateTokenRequired = isNetworkError,
                                theme = theme
                            ),
                            environment = accountUid.environment.toCommonEnvironment(),
                            properties = AuthProperties(true),
                        )
                    )
                )
            } else {
                // Any other failure propagates unchanged to the caller, which decides whether to
                // fall back or map it.
                throw cause
            }
        }
    }

    private fun LoginProperties.withUidAndLogin(uid: Uid, login: String?) = copy(uid = uid, login = login)

    private suspend fun resolveMasterAccount(
        action: BouncerAction.AuthorizedAction,
        loginProperties: LoginProperties?
    ): MasterAccount {
        // With the flag off, only Account actions can be served. A MemberAccount action hits
        // error(), and its IllegalStateException is later turned into a generic Error action.
        if (!flagRepository.getValue(AnnouncingFlag.memberAuthorization)) {
            val masterAccount = (action as? BouncerAction.AuthorizedAction.Account)?.masterAccount

            return masterAccount ?: error("Can't handle member account.")
        }

        return when (action) {
            is BouncerAction.AuthorizedAction.Account -> {
                val masterUid = action.masterAccount.masterUid
                // An account without a master uid, or one already invalid, is used as is, with no
                // member authorization attempted.
                if (masterUid == null || action.masterAccount.isInvalid) {
                    action.masterAccount
                } else {
                    // Falls back to the selected account when member authorization fails
                    catchingUnlessCancelled {
                        // Because the whole call is caught, even the StartSloth request raised for
                        // network or server errors is dropped on this path. Only MemberAccount
                        // actions let it reach mapFailure.
                        authorizeMember(loginProperties, action.masterAccount.uid, masterUid)
                    }.getOrDefault(
                        action.masterAccount
                    )
                }
            }

            is BouncerAction.AuthorizedAction.MemberAccount -> {
                // Any failure here, including BouncerActionException and AccountNotFoundException,
                // propagates to the caller and is handled by mapFailure.
                authorizeMember(loginProperties, action.accountUid, action.masterUid)
            }
        }
    }

    /**
     * Chooses the recovery action for a failure. It throws for unrecognised causes, so its caller
     * must catch them.
     */
    private fun mapFailure(
        cause: Throwable,
        action: BouncerAction.AuthorizedAction,
        state: BouncerState,
        account: MasterAccount?
    ): BouncerAction {
        return when (cause) {
            is BouncerActionException -> cause.bouncerAction
            is InvalidTokenException, is AccountNotFoundException -> {
                // Relogin properties come from state.bouncerParameters, with the uid replaced by
                // the action's accountUid and the login by the resolved account's login. That
                // login is null when no account was resolved.
                state.bouncerParameters?.loginProperties?.let {
                    BouncerAction.ShowMansion(
                        properties = it.withUidAndLogin(uid = action.accountUid, login = account?.login),
                        selectedAccount = account,
                        isAccountChangeAllowed = true,
                        canGoBack = true,
                        isRelogin = true
                    )
                } ?: BouncerAction.Error("GetClientTokenActor", "No login properties in current state")
            }

            is IOException -> {
                // When no login properties are known, the close button is hidden by default.
                val hideCloseButton = state.bouncerParameters?.loginProperties?.loginFlags?.hideCloseButton ?: true

                BouncerAction.CheckConnection(hideCLoseButton = hideCloseButton)
            }

            else -> throw cause
        }
    }

    /**
     * Collecting this flow collects the upstream, forwarding only AuthorizedAction values and
     * silently dropping every other action.
     */
    private class ActionsFlow(private val upstream: Flow<BouncerAction>) : Flow<BouncerAction.AuthorizedAction> {
        override suspend fun collect(collector: FlowCollector<BouncerAction.AuthorizedAction>) {
            upstream.collect(ActionsFilterCollector(collector))
        }

        private class ActionsFilterCollector(
            private val collector: FlowCollector<BouncerAction.AuthorizedAction>
        ) : FlowCollector<BouncerAction> {
            override suspend fun emit(value: BouncerAction) {
                if (value is BouncerAction.AuthorizedAction) {
                    collector.emit(value)
                }
            }
        }
    }

    /**
     * Carries a ready-made bouncer action out of nested calls; mapFailure unwraps it as the
     * result.
     */
    private class BouncerActionException(val bouncerAction: BouncerAction) : Exception()
    /**
     * Signals that no primary account exists for the master uid; mapFailure maps it to the relogin
     * screen.
     */
    private class AccountNotFoundException : Exception()
}

/**
 * Runs [block] and wraps its outcome in a [Result]; cancellation is rethrown, timeouts are kept as failures.
 */
private inline fun <T> catchingUnlessCancelled(block: () -> T): Result<T> {
    // TimeoutCancellationException is a CancellationException, so it must be caught first.
    // Otherwise timeouts would be rethrown like real cancellation instead of becoming failures.
    return try {
        Result.success(block())
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
