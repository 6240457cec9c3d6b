/*
 * Authorizes from a QR link's track. The link's earlier track lookup must have ended in Success;
 * then the track id and environment go to the QR authorization use case, and the account is
 * converted for the public API. Every failure on the way, including a bad lookup state and a
 * timeout, is funnelled into one failed Result. That failure is reported against the track id and
 * then replaced by the error mapper's pick.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.CauseMessageException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.PassportAccountImpl as Account
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.report.reporters.NetworkResultReporter
import com.yandex.passport.internal.usecase.authorize.AuthorizeByQrUseCase
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

internal class AuthorizeByTrackIdPerformer(
    private val authorizeByTrackIdUseCase: AuthorizeByQrUseCase,
    private val performerErrorMapper: ErrorMapper,
    private val reporter: NetworkResultReporter
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Account> {
        return performAuthorizeByTrackId(method as ApiMethod.AuthByQrLinkMethod)
    }

    fun performAuthorizeByTrackId(method: ApiMethod.AuthByQrLinkMethod): Result<Account> = runBlocking {
        // Cancellation is rethrown, while a timeout becomes a failed result
        val result = try {
            // A lookup state other than Success aborts with an exception whose message is that
            // state's toString, and the general Throwable clause turns it into a failed result.
            if (method.trackFromMagicState != GetTrackFromMagicRequest.State.Success) {
                throw CauseMessageException(method.trackFromMagicState.toString())
            }
            // getOrThrow unwraps the use case's own failure so that it falls into the same catch
            // clauses, and mapCatching also captures a failing account conversion.
            Result.success(
                authorizeByTrackIdUseCase(
                    AuthorizeByQrUseCase.Params(
                        trackId = method.trackIdString,
                        environment = method.environment
                    )
                ).mapCatching { it.toPassportAccount() }.getOrThrow()
            )
        } catch (e: TimeoutCancellationException) {
            // This clause must come before the CancellationException clause, because
            // TimeoutCancellationException is a subclass of it and would otherwise be rethrown.
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result.recoverCatching {
            // Reporting happens before mapping, so the report sees the raw cause; if the reporter
            // itself throws, recoverCatching keeps that exception instead of the mapped one.
            reporter.reportTrackError(method.trackIdString, it)
            throw performerErrorMapper.map(
                throwable = it,
                failedResponseException = SimplePassportException(it.message ?: ""),
                backendErrorException = PassportIOException(it)
            )
        }
    }
}
