/*
 * Implements the localization repository by turning sloth variants or url and uid pairs into URL
 * results. Most methods pack their inputs into a use case's Params, usually converting the Uid to
 * a user identity. They return that use case's Result either unchanged or mapped to its URL
 * string. getAuthMode and restoreUrl instead call the URL builder directly and wrap its outcome in
 * a Result themselves, letting coroutine cancellation escape as an exception.
 */
package com.yandex.passport.internal.sloth

import android.net.Uri
import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.network.PassportUrlBuilder
import com.yandex.passport.internal.usecase.AuthSessionUseCase
import com.yandex.passport.internal.usecase.PicturePushUrlUseCase
import com.yandex.passport.internal.usecase.ui.AuthQrUseCase
import com.yandex.passport.internal.usecase.ui.LayerUpdateRequest
import com.yandex.passport.internal.usecase.ui.ScopeUrlUseCase
import com.yandex.passport.internal.usecase.ui.ShowAuthCodeUseCase
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.LocalizationRepository
import kotlinx.coroutines.TimeoutCancellationException
import java.util.Locale
import java.util.concurrent.CancellationException

internal class SlothUrlProvider(
    private val getAuthorizationUrlUseCase: AuthSessionUseCase,
    private val authQrRetryingUseCase: AuthQrUseCase.AuthQrPollingUseCase,
    private val showAuthCodeRetryingUseCase: ShowAuthCodeUseCase.ShowAuthCodeRetry,
    private val scopeAuthUrlUseCase: LayerUpdateRequest,
    private val scopeUrlUseCase: ScopeUrlUseCase,
    private val picturePushUrlUseCase: PicturePushUrlUseCase,
    private val urlRestorer: PassportUrlBuilder,
) : LocalizationRepository {

    override suspend fun getScopeAuthUrl(authSdk: SlothVariant.AuthSdk): Result<String> {
        // These are the same fields in the same order as in getScopeUrl, but they go to the layer
        // update request instead of the scope URL use case.
        val params = authSdk.run {
            ScopeUrlUseCase.Params(
                selectedUid.toUserIdentity(),
                clientId,
                responseType,
                forceConfirm,
                callerAppId,
                state,
            )
        }
        return scopeAuthUrlUseCase.execute(params)
    }

    override suspend fun getAuthorizationUrl(
        uid: Uid,
        locale: Locale,
        returnUrl: String
    ): Result<String> = getAuthorizationUrlUseCase.execute(
        AuthSessionUseCase.Params(
            uid.toUserIdentity(),
            locale,
            returnUrl,
        )
    )

    override suspend fun getPicturePushUrl(picturePush: SlothVariant.PicturePush): Result<String> {
        // The arguments are positional, so their order is tied to the Params constructor.
        val params = picturePush.run {
            PicturePushUrlUseCase.Params(trackId, state, url, uid.toUserIdentity())
        }
        return picturePushUrlUseCase.execute(params)
    }

    override suspend fun getScopeUrl(authSdk: SlothVariant.AuthSdk): Result<String> {
        val params = authSdk.run {
            ScopeUrlUseCase.Params(selectedUid.toUserIdentity(), clientId, responseType, forceConfirm, callerAppId, state)
        }
        return scopeUrlUseCase.execute(params)
    }

    override suspend fun getAuthMode(url: String, uid: Uid): Result<UrlUtils> {
        // Timeouts become failures, any other cancellation is rethrown.
        return try {
            // The url is parsed into a Uri and turned back into a string before the builder
            // receives it along with the raw uid value.
            val restoredUri = urlRestorer.buildUrl(uid.value, Uri.parse(url).toString())
            // Only the mode query parameter is removed, and the rest of the built URL is kept.
            Result.success(UrlUtils.toUrl(restoredUri).removeQueryParam("mode"))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Here the uid is split into environment and value instead of being converted to a user
     * identity. Result.map turns a success into its URL string and passes a failure through
     * unchanged.
     */
    override suspend fun getAuthQrUrl(url: String, uid: Uid): Result<String> =
        authQrRetryingUseCase.execute(
            AuthQrUseCase.Params(
                UrlUtils.from(url),
                CommonUid(uid.accountEnvironment, uid.value),
            )
        ).map { it.urlString }

    override suspend fun restoreUrl(url: String, uid: Uid): Result<UrlUtils> {
        // Timeouts become failures, any other cancellation is rethrown.
        return try {
            // Unlike getAuthMode, the url reaches the builder without being parsed, and no query
            // parameter is removed.
            val restoredUri = urlRestorer.buildQrUrl(uid.value, url)
            Result.success(UrlUtils.toUrl(restoredUri))
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * This uses the same mapping as getAuthQrUrl, except that the uid is converted to a user
     * identity.
     */
    override suspend fun getAuthCodeUrl(url: String, uid: Uid): Result<String> =
        showAuthCodeRetryingUseCase.execute(
            ShowAuthCodeUseCase.Params(
                UrlUtils.from(url),
                uid.toUserIdentity(),
            )
        ).map { it.urlString }
}
