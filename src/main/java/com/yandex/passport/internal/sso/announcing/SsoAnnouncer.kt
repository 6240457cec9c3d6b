/*
 * Pushes this application's SSO accounts to every other package in the resolver's groups, with one
 * provider call each. The list is built once, before the loops, so every package gets the same
 * snapshot.
 */
package com.yandex.passport.internal.sso.announcing

import android.content.Context
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.analytics.EventReporter
import com.yandex.passport.internal.sso.SsoApplicationsResolver
import com.yandex.passport.internal.sso.SsoContentProviderClient
import com.yandex.passport.internal.sso.SsoEligibilityChecker
import dagger.Lazy

/**
 * Hands this application's accounts (with their last actions) to every other trusted application
 * that shares accounts. A failure with one application is reported and the others are still
 * told.
 */
class SsoAnnouncer internal constructor(
    private val context: Context,
    private val ssoApplicationsResolver: SsoApplicationsResolver,
    private val ssoEligibilityChecker: SsoEligibilityChecker,
    private val eventReporter: EventReporter,
    private val ssoContentProviderClient: SsoContentProviderClient,
    private val ssoAccountsSyncHelper: Lazy<SsoAccountsSyncHelper>,
) {

    /** What made the accounts worth announcing. */
    enum class Source { BOOTSTRAP, BACKUP }

    /**
     * The source only appears in the debug log line.
     */
    fun announce(source: Source) {
        // With SSO disabled, nothing is built or sent.
        if (!ssoEligibilityChecker.isSsoEnabled()) return
        // The sync helper comes through dagger's Lazy, so it is created only once SSO is enabled.
        val accounts = ssoAccountsSyncHelper.get().ssoAccounts
        for (group in ssoApplicationsResolver.getSsoAccountGroups()) {
            for (application in group.applications) {
                // Skips this application's own package, which would otherwise be sent its own
                // accounts.
                if (application.packageName == context.packageName) continue
                try {
                    // The client throws SecurityException for an untrusted package, and that
                    // failure is caught here like any other.
                    ssoContentProviderClient.insertAccounts(application.packageName, accounts)
                } catch (e: Exception) {
                    eventReporter.reportError(e, application.packageName)
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "announce ($source) to ${application.packageName} failed", e)
                    }
                }
            }
        }
    }
}
