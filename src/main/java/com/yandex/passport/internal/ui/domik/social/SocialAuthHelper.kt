/*
 * Decides whether the social or lite path is allowed, using login properties, experiment flags and
 * a master account, and also reads the back-stack size and the registration-only mode.
 * isSocialOrLiteAllowed combines the flag-gated check is11818 with a check that looks only at the
 * account type and the filter. The object keeps no state between calls.
 */
package com.yandex.passport.internal.ui.domik.social

import android.app.Activity
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.base.FragmentStackActivity

internal object SocialAuthHelper {

    fun getBackStackSize(activity: Activity): Int {
        // The cast is unchecked. An activity that is not a FragmentStackActivity throws
        // ClassCastException.
        return (activity as FragmentStackActivity).backStack.size()
    }

    fun isSocialOrLiteAllowed(
        loginProperties: LoginProperties,
        flagRepository: ExperimentFlagResolver,
        masterAccount: MasterAccount,
    ): Boolean {
        // The OR short-circuits, so isLiteEligible runs only when is11818 returns false.
        return is11818(loginProperties, flagRepository, masterAccount) ||
                isLiteEligible(loginProperties, masterAccount)
    }

    private fun isLiteEligible(
        loginProperties: LoginProperties,
        masterAccount: MasterAccount,
    ): Boolean {
        val isLite = masterAccount.type == 5
        val isLiteSuitFilter = loginProperties.filter.contains(AccountType.LITE)
        // True only when the account type is 5 and the filter lacks LITE. For example, type 5 with
        // LITE in the filter gives false.
        return isLite && !isLiteSuitFilter
    }

    fun isRegistrationOnlyMode(loginProperties: LoginProperties): Boolean {
        return loginProperties.getUiConfig().isRegistrationOnly
    }

    fun is11818(
        loginProperties: LoginProperties,
        flagRepository: ExperimentFlagResolver,
        masterAccount: MasterAccount,
    ): Boolean {
        val isDiskAccount = masterAccount.type == 6
        val isSocialSuitFilter = loginProperties.filter.contains(AccountType.SOCIAL)
        val socialFlag = flagRepository.getValue(AnnouncingFlag.getSocialFlag())
        // When webAmProperties is null, this counts as false and does not block the check.
        val loginWithoutSocialByNoFallback = loginProperties.webAmProperties?.ignoreUnsupportedLanguageFallback ?: false
        // Three conditions must all hold: the no-fallback setting is off, the registration flag is
        // off, and the account type is 6. After that, the result is false only when the filter
        // contains SOCIAL and the social flag is off.
        return !loginWithoutSocialByNoFallback &&
                !flagRepository.getValue(AnnouncingFlag.getRegistrationFlag()) &&
                isDiskAccount && (!isSocialSuitFilter || socialFlag)
    }
}
