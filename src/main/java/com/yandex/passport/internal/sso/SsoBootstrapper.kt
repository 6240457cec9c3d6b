/*
 * Runs a first SSO sync across the app groups found by the resolver, then announces with the
 * BOOTSTRAP source. Within each group the apps are tried in priority order until one syncAction
 * succeeds. A failure is logged at debug level and the next app is tried. The announcement runs
 * even when every sync failed or no groups were found.
 */
package com.yandex.passport.internal.sso

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer

class SsoBootstrapper(
        private val ssoResolver: SsoApplicationsResolver,
        private val ssoAnnouncer: SsoAnnouncer,
        private val ssoAccountsSyncHelper: SsoAccountsSyncHelper,
) {
    fun syncAllAccounts() {
        ssoResolver.getSsoAccountGroups().forEach { group ->
            for (ssoApplication in group.applications) {
                try {
                    ssoAccountsSyncHelper.syncAction(ssoApplication.packageName, SsoAccountsSyncHelper.SyncReason.BOOTSTRAP)
                    // Leaves only the inner loop, so at most one successful sync happens per group
                    // and the next group is still processed.
                    break
                } catch (e: Exception) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Failed to sync action with ${ssoApplication.packageName}", e)
                    }
                }
            }
        }
        ssoAnnouncer.announce(SsoAnnouncer.Source.BOOTSTRAP)
    }
}
