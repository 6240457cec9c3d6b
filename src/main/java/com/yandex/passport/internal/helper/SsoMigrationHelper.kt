package com.yandex.passport.internal.helper

import android.content.Context
import com.yandex.passport.internal.sso.SsoBootstrapper
import com.yandex.passport.internal.sso.SsoEligibilityChecker
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.util.VersionProvider

internal class SsoMigrationHelper(
    private val context: Context,
    private val preferenceStorage: PreferenceStorage,
    private val ssoBootstrapHelper: SsoBootstrapper,
    private val ssoDisabler: SsoEligibilityChecker
) {
    fun migrate() {
        // While SSO is off the stored version is reset to 0, so the first run once it is on sees
        // lastVersion 0 and performs the full sync.
        if (!ssoDisabler.isSsoEnabled()) {
            preferenceStorage.ssoVersion = 0
            return
        }

        val lastVersion = preferenceStorage.ssoVersion
        val currentVersion = VersionProvider.getVersionCode(context)
        // An equal or lower version code leaves storage untouched.
        if (lastVersion < currentVersion) {
            // Stored versions below 70000 require a full SSO bootstrap
            if (lastVersion < 70000) {
                ssoBootstrapHelper.syncAllAccounts()
            }
            preferenceStorage.ssoVersion = currentVersion
        }
    }
}
