/*
 * Builds login and logout intents for GlobalRouterActivity from public API inputs, converting them
 * to internal properties first. Each method calls commonImpl.onComplete before building the
 * intent. On a RuntimeException it reports the error through onFailure and rethrows it, so a
 * failing call triggers both callbacks.
 */
package com.yandex.passport.internal.impl

import android.content.Context
import android.content.Intent
import com.yandex.passport.api.IntentFactory
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.internal.properties.toLoginProperties
import com.yandex.passport.internal.properties.toLogoutProperties
import com.yandex.passport.internal.ui.router.GlobalRouterActivity

class CommonIntentFactory(
    private val context: Context,
    val commonImpl: InteractionCallback
) : IntentFactory {

    override fun createLoginIntent(context: Context, loginProperties: ProfileSource): Intent {
        commonImpl.onComplete()
        try {
            // The fixed false flag and the "Login" tag are passed the same way for every login
            // intent.
            return GlobalRouterActivity.createLoginIntent(
                context, loginProperties.toLoginProperties(),
                false,
                "Login"
            )
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }

    override fun createLogoutIntent(context: Context, logoutProperties: UnsubscribeMailingStatus): Intent {
        commonImpl.onComplete()
        try {
            return GlobalRouterActivity.createLogoutIntent(context, logoutProperties.toLogoutProperties())
        } catch (e: RuntimeException) {
            commonImpl.onFailure(e)
            throw e
        }
    }
}
