package com.yandex.passport.internal.analytics

import android.util.Log
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.authsdk.AuthSdkProperties

/**
 * Reports what happens to the accounts (logout, removal, dropped tokens, linkage) and the
 * library's errors, each as an [AnalyticsEvents] event through the [AnalyticsTracker].
 */
class EventReporter(private val tracker: AnalyticsTracker) {

    private fun report(type: AnalyticsEvents.EventType, vararg values: Pair<String, String>) {
        tracker.trackEvent(type, mapOf(*values))
    }

    private fun uidParams(uid: Uid?) = "uid" to (uid?.value?.toString() ?: "null")

    fun reportLogout(account: MasterAccount) = report(AnalyticsEvents.User.logout(), uidParams(account.uid))

    /** A null account stands for a removal that is reported as a whole, not for one account. */
    fun reportAccountRemoval(account: MasterAccount?) =
        report(AnalyticsEvents.User.accountRemoved(), uidParams(account?.uid))

    fun reportTokensDropped(uid: Uid?) = report(AnalyticsEvents.User.tokensDropped(), uidParams(uid))

    fun reportCalendarDataResult(success: Boolean) =
        report(AnalyticsEvents.User.calendarData(), "success" to if (success) "1" else "0")

    fun reportLinkResult(success: Boolean) =
        report(AnalyticsEvents.User.link(), "success" to if (success) "1" else "0")

    fun reportAuthSdkOpened(properties: AuthSdkProperties) =
        report(AnalyticsEvents.AuthSdk.opened(), "client_id" to properties.clientId, "caller" to properties.callerAppId.toString())

    fun reportAuthSdkAccepted(clientId: String) = report(AnalyticsEvents.AuthSdk.accepted(), "client_id" to clientId)

    fun reportAuthSdkCancelled() = report(AnalyticsEvents.AuthSdk.cancelled())

    /** [granted]: the application got its token (as against only the account chosen). */
    fun reportAuthSdkSuccess(account: MasterAccount, granted: Boolean) =
        report(AnalyticsEvents.AuthSdk.success(), uidParams(account.uid), "granted" to if (granted) "1" else "0")

    fun reportAuthSdkNewAccountRequested(clientId: String) =
        report(AnalyticsEvents.AuthSdk.newAccountRequested(), "client_id" to clientId)

    fun reportAuthSdkError(e: Throwable) = report(AnalyticsEvents.AuthSdk.error(), "error" to Log.getStackTraceString(e))

    fun reportAuthSdkAuthorized(clientId: String) = report(AnalyticsEvents.AuthSdk.authorized(), "client_id" to clientId)

    /** A failure with no more particular event of its own. */
    fun reportError(e: Throwable) = report(
        AnalyticsEvents.ErrorEventGroup.ErrorEvents.exception(),
        "error" to Log.getStackTraceString(e),
    )

    /** A sign-in screen's error (its code, and the exception behind it when there is one). */
    fun reportError(error: com.yandex.passport.internal.ui.DomikError) = report(
        AnalyticsEvents.ErrorEventGroup.ErrorEvents.error(),
        "error_code" to error.errorCode,
        "error" to Log.getStackTraceString(error.exception),
    )

    /** A sign-in screen's error of a code it does not know. */
    fun reportUnknownError(e: Throwable?) = report(
        AnalyticsEvents.ErrorEventGroup.ErrorEvents.unknown(),
        "error" to Log.getStackTraceString(e),
    )

    /** A mail-server (IMAP) login ended with a known [error]. */
    fun reportGimapError(error: com.yandex.passport.internal.ui.social.gimap.CalendarType) =
        report(AnalyticsEvents.Gimap.error(), "error" to error.errorMessage)

    /** A mail-server (IMAP) login failed ([e]: the network, or an error it does not know). */
    fun reportGimapFailure(e: Throwable) = report(AnalyticsEvents.Gimap.failure(), "error" to Log.getStackTraceString(e))

    /** An application taking part in SSO failed to resolve or to verify. */
    fun reportError(e: Throwable, packageName: String) = report(
        AnalyticsEvents.ErrorEventGroup.ErrorEvents.ssoError(),
        "package" to packageName,
        "error" to Log.getStackTraceString(e),
    )
}
