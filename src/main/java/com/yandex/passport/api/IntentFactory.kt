package com.yandex.passport.api

import android.content.Context
import android.content.Intent

/**
 * Builds the intents that open the library's login and logout screens.
 */
interface IntentFactory {
    fun createLoginIntent(context: Context, loginProperties: ProfileSource): Intent

    fun createLogoutIntent(context: Context, logoutProperties: UnsubscribeMailingStatus): Intent
}
