/*
 * Runs the first login step: it looks up a suggested UI language, fetches user info for the
 * track's login, and sends the enriched AuthTrack to one of the caller's callbacks. Control passes
 * from doExecute through authorize and performAuthorize to handleLoginResult, then to
 * handleAuthMethods. Results reach callers mainly through the callbacks in Params. Some errors are
 * also emitted on the inherited errorFlow.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.UserInfoResponse
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.AuthTrackChecker
import com.yandex.passport.internal.usecase.ErrorReportingUseCase
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import com.yandex.passport.legacy.LegacyUtils
import kotlin.coroutines.cancellation.CancellationException

/**
 * Work runs on the default dispatcher passed to the base use case. The ErrorMapper is shared by
 * exception mapping and emitError.
 */
internal class LoginUseCase(
    private val loginController: LoginController,
    private val errors: ErrorMapper,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    coroutineDispatchers: CoroutineDispatchers
) : ErrorReportingUseCase<LoginUseCase.Params, Unit>(coroutineDispatchers.default) {

    override suspend fun doExecute(args: Params): Result<Unit> {
        return authorize(args)
    }

    suspend protected fun authorize(
        args: Params
    ): Result<Unit> {
        // If the Result is a failure, its exception is passed to emitError with the same mapper
        // before the Result is returned.
        LoadingScope().use { loadingScope ->
            val result = performAuthorize(args)
            result.exceptionOrNull()?.let { emitError(errors, it) }
            return result
        }
    }

    private suspend fun performAuthorize(args: Params): Result<Unit> {
        try {
            val authTrack = args.authTrack
            // getOrThrow turns a failed language lookup into an exception. The catch below then
            // routes it to onError, so no user info is fetched.
            val uiLanguage = suggestedLanguageUseCase.execute(
                SuggestedLanguageUseCase.Params(
                    authTrack.environment,
                    authTrack.trackId
                )
            ).getOrThrow()
            val userInfoResponse = loginController.fetchUserInfo(
                authTrack.environment,
                authTrack.login,
                false,
                false,
                uiLanguage,
                authTrack.loginProperties.clientId,
                authTrack.loginProperties.returnUrl,
                args.previewsTrackId,
            )
            // The suggested language goes to fetchUserInfo and is also stored on the track that
            // the callbacks receive.
            val updatedAuthTrack = authTrack.withUiLanguage(uiLanguage)
            handleLoginResult(
                updatedAuthTrack,
                userInfoResponse,
                args.onCanAuthorizeBySms,
                args.onCanRegister,
                args.onSocialAuth,
                args.onError
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that coroutine cancellation propagates instead of being
            // reported through onError.
            throw e
        } catch (e: Exception) {
            handleError(args.authTrack, e, args.onError)
        }
        // Always reports success: every exception thrown above except cancellation is caught and passed to onError, so
        // callers learn of failures through the callbacks, not through this Result.
        return Result.success(Unit)
    }

    private suspend fun emitStateAndNotify(
        authTrack: AuthTrack,
        error: String,
        onError: (AuthTrack, DomikError) -> Unit
    ) {
        val state = DomikError(error)
        errorFlow.emit(state)
        onError(authTrack, state)
    }

    /**
     * Only the callback is told here; unlike emitStateAndNotify, nothing is emitted on errorFlow.
     */
    private fun handleError(
        authTrack: AuthTrack,
        th: Throwable,
        onError: (AuthTrack, DomikError) -> Unit
    ) {
        val errorState = errors.exceptionToErrorCode(th)
        onError(authTrack, errorState)
    }


    private suspend fun handleLoginResult(
        authTrack: AuthTrack,
        userInfoResponse: UserInfoResponse,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onCanRegister: (AuthTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, DomikError) -> Unit
    ) {
        // Each with* call's result replaces this local, so later steps see every field copied from
        // the response.
        var authTrack = authTrack
        // A null account list becomes an empty list, so the track always gets a list.
        val accounts = userInfoResponse.accounts ?: emptyList()
        // If checkNotNull throws on a missing login, the catch in performAuthorize sends the
        // exception to onError.
        authTrack = authTrack.withLogin(LegacyUtils.checkNotNull(userInfoResponse.login))
        authTrack = authTrack.withAccounts(accounts)
        authTrack = authTrack.withStatus(userInfoResponse.status)
        userInfoResponse.email?.let { authTrack = authTrack.withEmail(it) }
        userInfoResponse.uid?.let { authTrack = authTrack.withUid(it) }
        userInfoResponse.phone?.let { authTrack = authTrack.withPhone(it) }
        if (userInfoResponse.displayName != null) {
            val authTrackWithDisplayName: AuthTrack =
                authTrack.withDisplayName(userInfoResponse.displayName)
            authTrack = authTrackWithDisplayName.withDisplayNameFlags(null)
        }
        // Checks run in a fixed order, and the first match wins: a linked account, then aliases,
        // then auth methods.
        if (userInfoResponse.isLinked) {
            onCanRegister(
                if (null != userInfoResponse.displayName) authTrack.withDisplayNameFlags(
                    null
                ) else authTrack
            )
            return
        }
        // A non-empty alias list stops the flow. Its first element becomes the error text, for
        // example ["x", "y"] gives DomikError("x").
        if (userInfoResponse.aliases != null && !userInfoResponse.aliases!!.isEmpty()) {
            emitStateAndNotify(
                authTrack,
                userInfoResponse.aliases!!.get(0),
                onError
            )
            return
        }
        handleAuthMethods(authTrack, onCanAuthorizeBySms, onSocialAuth, onError)
    }

    private suspend fun handleAuthMethods(
        authTrack: AuthTrack,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, DomikError) -> Unit
    ) {
        val authTrackChecker = AuthTrackChecker(authTrack)
        // SMS is checked first, so a track that offers both SMS and a social method goes to
        // onCanAuthorizeBySms.
        if (authTrackChecker.hasAuthMethod(AuthMethod.SMS_CODE)) {
            onCanAuthorizeBySms(authTrack)
            return
        }
        if (null != authTrackChecker.getSocialAuthMethod()) {
            onSocialAuth(authTrack)
            return
        }
        // "no auth methods" is both emitted and passed to onError. Any other leftover case only
        // calls onError with "unknown error".
        if (authTrackChecker.getNoAuthMethods()) {
            emitStateAndNotify(authTrack, "no auth methods", onError)
        } else onError(authTrack, DomikError("unknown error"))
    }

    /**
     * previewsTrackId defaults to null and is passed as the last argument to fetchUserInfo.
     */
    data class Params(
        val authTrack: AuthTrack,
        val previewsTrackId: String? = null,
        val onCanAuthorizeBySms: (AuthTrack) -> Unit,
        val onCanRegister: (AuthTrack) -> Unit,
        val onSocialAuth: (AuthTrack) -> Unit,
        val onError: (AuthTrack, DomikError) -> Unit
    )
}
