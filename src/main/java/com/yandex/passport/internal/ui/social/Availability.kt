package com.yandex.passport.internal.ui.social

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.base.IntentLauncher

/**
 * The state of a social or mail sign-in screen (BaseSocialAuthViewModel.state). Declared nowhere;
 * written from its caller.
 */
sealed class Availability {

    /** Nothing shown yet: before the sign-in starts. */
    object Initial : Availability()

    object Idle : Availability()

    object Loading : Availability()

    /** The sign-in failed with this error. */
    data class Error(val error: DomikError) : Availability()

    /** The screen is to start this activity (the social network's sign-in) for its result. */
    data class ActivityInfo(val launcher: IntentLauncher) : Availability()

    /** The sign-in ended with this account. */
    data class Account(val account: MasterAccount) : Availability()
}
