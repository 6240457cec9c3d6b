/*
 * Decides whether SSO is on. A set property takes precedence, otherwise the experiment flag
 * decides.
 */
package com.yandex.passport.internal.sso

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.PassportProperties

class SsoEligibilityChecker(
    private val properties: PassportProperties,
    private val flagRepository: ExperimentFlagResolver,
) {
    fun isSsoEnabled(): Boolean {
        val isSsoDisabled = properties.ssoEnabled
        // When the property is non-null, its negation is returned and the flag is never read. Null
        // falls through to the flag.
        if (isSsoDisabled != null) {
            return !isSsoDisabled
        }

        return flagRepository[AnnouncingFlag.ssoEnabledFlag]
    }
}
