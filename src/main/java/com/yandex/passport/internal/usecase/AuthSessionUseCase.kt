/*
 * Turns a stored account's master token into a browser session URL. doExecute finds the account by
 * uid and sends an authorize-by-x-token request with its environment, uid, token and return URL.
 * On success it reports the track id, then builds a URI from the response host or the frontend
 * passport URL, adding an optional configured path, then "auth/session" and a track_id query
 * parameter, and normalizes the result to a string. Any failure is reported with its message and
 * passed to emitError with a DomikErrors instance. Params compares return URLs through UrlUtils
 * rather than by plain string equality.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.AuthorizeByXTokenParams
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.ui.domik.DomikErrors
import java.util.Locale

/**
 * Always appended after any configured session path, so a configured path "x" gives segments
 * "x/auth/session".
 */
private const val SESSION_DEFAULT_PATH = "auth/session"

private const val SESSION_TRACK_ID_KEY = "track_id"

internal class AuthSessionUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val baseUrlDispatcher: FrontendUrls,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val authorizationReporter: AccountEventReporter,
    private val configStorage: ConfigStorage,
    private val environmentMapper: EnvironmentDataMapper,
) : ErrorReportingUseCase<AuthSessionUseCase.Params, String>(coroutineDispatchers.default) {

    private val domikRouter = DomikErrors()

    /**
     * A null result means no extra segment is added before the default path.
     */
    private fun resolveSessionPath(uidValue: Long?, environment: Environment): String? =
        configStorage.getSessionPath(uidValue, environment)

    /**
     * A null or blank host, such as "", falls back to the frontend passport URL for the
     * environment and uid; any other host is used as the base.
     */
    private fun buildSessionUri(
        environment: Environment,
        uidValue: Long,
        response: AuthorizeByXTokenRequest.Result,
    ): Uri =
        if (response.host.isNullOrBlank()) {
            buildSessionUriFromBaseUrl(environment, uidValue, response.trackId)
        } else {
            buildSessionUriFromUrl(environment, response.host!!, uidValue, response.trackId)
        }

    private fun buildSessionUriFromUrl(
        environment: Environment,
        url: String,
        uidValue: Long?,
        trackId: String?,
    ): Uri {
        // The host string is parsed as given, so any path it already holds stays in front of the
        // appended segments.
        val builder = Uri.parse(url)
            .buildUpon()

        val sessionPath = resolveSessionPath(uidValue, environment)
        if (sessionPath != null) {
            builder.appendEncodedPath(sessionPath)
        }
        return builder
            .appendEncodedPath(SESSION_DEFAULT_PATH)
            .appendQueryParameter(SESSION_TRACK_ID_KEY, trackId)
            .build()
    }

    private fun buildSessionUriFromBaseUrl(
        environment: Environment,
        uidValue: Long,
        trackId: String?,
    ): Uri {
        val builder = UrlUtils.toUri(
            baseUrlDispatcher.fetchPassportUrl(environment, uidValue)
        ).buildUpon()

        val sessionPath = resolveSessionPath(uidValue, environment)
        if (sessionPath != null) {
            builder.appendEncodedPath(sessionPath)
        }
        return builder
            .appendEncodedPath(SESSION_DEFAULT_PATH)
            .appendQueryParameter(SESSION_TRACK_ID_KEY, trackId)
            .build()
    }

    /**
     * A missing account gives uid 0, and masterTokenOrEmpty gives MasterToken(null), so the
     * request is still sent for an unknown uid.
     */
    private fun MasterAccount?.getUidValue() = this?.uidValue ?: 0L

    private fun findAccount(uid: Uid) = accountsRetriever.retrieve().findAccountByUid(uid)

    private fun MasterAccount?.masterTokenOrEmpty() =
        this?.masterToken ?: MasterToken(null)

    override suspend fun doExecute(
        arguments: Params,
    ) = LoadingScope().use {
        val account = findAccount(arguments.uid)
        val accountUid = account.getUidValue()

        authorizeByXTokenRequest.execute(
            AuthorizeByXTokenParams(
                environmentMapper.map(arguments.uid.environment),
                accountUid,
                account.masterTokenOrEmpty(),
                CommonUrl(arguments.returnUrl),
                null
            )
        ).onSuccess {
            // Runs before the URI is built, so a track is reported even if building the URI later
            // throws.
            authorizationReporter.reportUidTrack(arguments.uid, it.trackId, accountUid)
        }.mapCatching { result ->
            buildSessionUri(arguments.uid.environment, accountUid, result).let {
                UrlUtils.normalizeUrl(UrlUtils.toUrlString(it))
            }
        }.onFailure {
            authorizationReporter.reportUidError(
                it.message.toString(),
                arguments.uid,
                accountUid
            )
            emitError(domikRouter, it)
        }
    }

    /**
     * Locale is used only by equals, hashCode and toString.
     */
    class Params(val uid: Uid, private val locale: Locale?, val returnUrl: String) {
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Params) return false

            if (uid != other.uid) return false
            if (locale != other.locale) return false

            if (!UrlUtils.urlEquals(returnUrl, other.returnUrl)) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            // A null locale hashes to 0 through Kotlin's nullable hashCode.
            result = 31 * result + locale.hashCode()
            // Hashing goes through UrlUtils so that it matches the urlEquals comparison in equals.
            result = 31 * result + UrlUtils.hash(returnUrl)
            return result
        }

        override fun toString(): String {
            return "Params(uid=$uid, locale=$locale, returnUrl=${UrlUtils.mask(returnUrl)})"
        }
    }
}
