/*
 * Turns a locally stored account into web sign-in URIs and runs profile operations against the
 * passport backend. buildUri and getUriForReturnUrl look the account up and exchange its master
 * token through an authorize-by-x-token request in fetchAuthUrlResult. They then turn the returned
 * track id and host into a session URI from the environment's config; getFrontendUri feeds the
 * profile URL into buildUri. Profile reads and writes go through the environment's backend client.
 * Profile writes and registerTimestamp end with a forced account sync, and registerTimestamp keeps
 * a per-uid list of recent sync times in preferences and refuses an eleventh sync inside 24 hours.
 */
package com.yandex.passport.internal.helper

import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.AccountSyncLimitExceededException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.data.network.AuthorizeByXTokenParams
import com.yandex.passport.data.network.AuthorizeByXTokenRequest
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.AccountsStorage
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.response.AuthUrlResult
import com.yandex.passport.internal.properties.AuthorizationUrlProperties
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import org.json.JSONException
import java.io.IOException

/**
 * Holds no mutable state of its own; the only thing remembered between calls is the timestamp list
 * that preferencesStorage keeps per uid.
 */
internal class AuthUrlHelper 
internal constructor(
    private val accountsRetriever: AccountsRetriever,
    private val clientChooser: EnvironmentClientRegistry,
    private val accountSynchronizer: AccountsStorage,
    private val preferencesStorage: PreferenceStorage,
    private val clock: TimeProviderImpl,
    private val contextUtils: PassportAppInfo,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val userInfoReporter: UidReporter,
    private val getAuthorizationUrlReporter: ExternalAnalyticsReporter,
    private val authorizationReporter: AccountEventReporter,
    private val environmentMapper: EnvironmentDataMapper
) {
    
    // Looks the account up by uid, then asks the backend client of that account's environment for
    // the profile using the account's master token; both flags are passed through unchanged.
    fun fetchPersonProfile(uid: Uid, useNativeSocial: Boolean, skipBackend: Boolean): PersonProfile {
        val account = accountsRetriever.retrieve().findAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val passportBackendClient = clientChooser.getClient(account.uid.environment)
        return passportBackendClient.getPersonProfile(
            account.masterToken,
            useNativeSocial,
            skipBackend
        )
    }

    // Builds the profile page sign-in URI: the profile URL and the domain chosen for the app's
    // current locale go into the properties with an empty map, and buildUri does the rest,
    // including its reports.
    fun getFrontendUri(uid: Uid): Uri {
        val urlBuilder = clientChooser.getConfig(uid.environment)
        val domain = urlBuilder.getDomainForLocale(contextUtils.locale)

        val properties = AuthorizationUrlProperties(uid, urlBuilder.getProfileUrl(), domain, emptyMap())

        return buildUri(properties)
    }

    fun getUriForReturnUrl(uid: Uid, returnUrl: String): Uri {
        val account = getAccountOrThrow(uid)
        val result = fetchAuthUrlResult(account, returnUrl, null)
        // Only a null host is rejected here; unlike buildUri, a blank host is passed on to
        // getSessionUriForHost and there is no tld fallback.
        if (result.host == null) {
            throw PassportMessageException("authUrlResult.host == null")
        }
        return clientChooser.getConfig(uid.environment).getSessionUriForHost(
            result.trackId,
            account.uidValue,
            result.host
        )
    }

    fun buildUri(properties: AuthorizationUrlProperties): Uri {
        // Reported before any lookup, so the request is recorded even when the account is missing
        // or the backend call fails.
        getAuthorizationUrlReporter.reportWithUid(properties.uid.value.toString(), properties.analyticsParams)
        try {
            val account = getAccountOrThrow(properties.uid)
            // The yandexuid value is read from the analytics parameters and is null when that key
            // is absent.
            val authUrlResult = fetchAuthUrlResult(
                account, properties.returnUrl, properties.analyticsParams["yandexuid"]
            )

            val urlBuilder = clientChooser.getConfig(properties.uid.environment)
            val uri = when {
                // A host that is non-null and not blank wins; for example, a null or "  " host
                // falls to the else branch, which builds the URI from properties.tld instead.
                authUrlResult.host?.isNotBlank() == true -> {
                    urlBuilder.getSessionUriForHost(authUrlResult.trackId, account.uidValue, authUrlResult.host)
                }
                else -> {
                    urlBuilder.getSessionUri(authUrlResult.trackId, account.uidValue, properties.tld)
                }
            }
            // Reached only on success, and it carries the track id of the result.
            getAuthorizationUrlReporter.reportError(properties.uid.value.toString(), properties.analyticsParams, authUrlResult.trackId)
            return uri
        } catch (e: Exception) {
            // Every exception, including AccountNotFoundException from the lookup, is reported
            // with its message ("null" when the message is null) and then rethrown unchanged.
            getAuthorizationUrlReporter.reportWithTrackId(e.message.toString(), properties.uid.value.toString(), properties.analyticsParams)
            throw e
        }
    }

    internal fun registerTimestamp(uid: Uid) {
        // Sync accounts at most 10 times in 24 hours.
        val currentTimeMillis = clock.getCurrentTimeMillis()
        val newTimestamps = ArrayList<Long>()
        // Keeps only timestamps younger than TIME_WINDOW; one exactly 24 hours old is dropped. For
        // example, entries 1 h, 5 h and 30 h old leave two, so the limit is not reached and the
        // stored list becomes three entries.
        for (currentTimeStampMs in preferencesStorage.forUid(uid).timestamps) {
            if (currentTimeMillis - currentTimeStampMs < TIME_WINDOW.toMillis()) {
                newTimestamps.add(currentTimeStampMs)
            }
        }
        // Ten recent syncs block the call before anything is saved, so stale entries are pruned
        // from storage only on a pass that gets through.
        if (newTimestamps.size >= 10) {
            userInfoReporter.reportUid(uid)
            throw AccountSyncLimitExceededException()
        }
        newTimestamps.add(currentTimeMillis)
        // Saved before the account lookup, so a uid with no account still uses up a slot before
        // AccountNotFoundException is thrown.
        preferencesStorage.forUid(uid).timestamps = newTimestamps
        val account = accountsRetriever.retrieve().findAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        // force update
        accountSynchronizer.syncAccount(account.account, /* force update */ true)
    }

    @Throws(AccountNotFoundException::class)
    fun updatePersonProfile(uid: Uid, personProfile: PersonProfile) {
        val account = accountsRetriever.retrieve().findAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val passportBackendClient = clientChooser.getClient(account.uid.environment)
        // The update call takes the value returned by fetchTrackUid, so these two backend requests
        // must run in this order.
        val backendResponse = passportBackendClient.fetchTrackUid(account.masterToken)
        passportBackendClient.updatePersonProfile(backendResponse, account.masterToken, personProfile)
        // force update
        accountSynchronizer.syncAccount(account.account, /* force update */ true)
    }

    // Shared by buildUri and getUriForReturnUrl: it reports the attempt, runs the request through
    // CoroutineUtils.runBlockingResult and then branches on the captured Result.
    private fun fetchAuthUrlResult(account: MasterAccount, returnUrl: String, yandexUid: String?): AuthUrlResult {
        val uid = account.uid
        val environment = uid.environment
        val locationId = account.locationId

        authorizationReporter.reportUidEvent(uid, locationId)

        val runCatching = CoroutineUtils.runBlockingResult {
            authorizeByXTokenRequest.execute(
                AuthorizeByXTokenParams(
                    environmentMapper.map(environment),
                    locationId,
                    account.masterToken,
                    UrlUtils.fromString(returnUrl),
                    yandexUid
                )
            )
        }

        val exception = runCatching.exceptionOrNull()
        if (exception == null) {
            val response = runCatching.getOrThrow()
            authorizationReporter.reportUidTrack(uid, response.trackId, locationId)
            return AuthUrlResult(response.trackId, response.host)
        } else {
            authorizationReporter.reportUidError(exception.message.toString(), uid, locationId)
            // InvalidTokenException, IOException, AccountNotFoundException, JSONException and
            // PassportMessageException reach the caller as they are. Any other failure is wrapped
            // in PassportWrapperException, and the error is reported in either case.
            when {
                exception is InvalidTokenException -> throw exception
                exception is IOException -> throw exception
                exception is AccountNotFoundException -> throw exception
                exception is JSONException -> throw exception
                exception is PassportMessageException -> throw exception
                else -> throw PassportWrapperException(exception)
            }
        }
    }

    // Same lookup that the other public methods write out inline; a uid with no stored account
    // becomes AccountNotFoundException.
    private fun getAccountOrThrow(uid: Uid): MasterAccount {
        return accountsRetriever.retrieve().findAccountByUid(uid)
            ?: throw AccountNotFoundException(uid)
    }

    companion object {
        // Sync accounts at most 10 times in 24 hours.
        private val TIME_WINDOW = Duration.ofTime(h = 24)
    }
}
