/*
 * Chooses the LoginProperties for a login screen from an Intent's extras. The system add-account
 * action gets the configured defaults or a production-only fallback. Otherwise properties stored
 * in the extras are used, and any other case gets a social-account production filter.
 */
package com.yandex.passport.internal

import android.content.Intent
import android.text.TextUtils
import com.yandex.passport.api.AccountType
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties

object PassportPropertiesResolver {

    /**
     * Returns a new builder on each call, with a filter limited to social accounts in production.
     */
    private fun createSocialBuilder(): LoginProperties.Builder {
        return LoginProperties.Builder()
            .setFilter(
                AccountsFilter.Builder()
                    .setPrimaryEnvironment(Environment.PRODUCTION)
                    .setAccountType(AccountType.SOCIAL)
                    .buildFilter()
            )
    }

    // Fallback for the system "add account" action when no default login properties are configured
    private val defaultProperties: LoginProperties =
        LoginProperties.Builder()
            .setFilter(
                AccountsFilter.Builder()
                    .setPrimaryEnvironment(Environment.PRODUCTION)
                    .buildFilter()
            )
            .enableOption()
            .setSource("passport/settings")
            .build()

    fun resolveProperties(intent: Intent, properties: PassportProperties): LoginProperties {
        val bundle = intent.extras
        // Missing extras or a missing action give an empty string, which never matches the system
        // action below.
        val action = bundle?.getString("passport_action") ?: ""

        if (TextUtils.equals(action, "com.yandex.passport.ACTION_SYSTEM_ADD_ACCOUNT")) {
            if (Logger.isEnabled()) {
                Logger.log(
                    LogLevel.DEBUG,
                    null,
                    "intent action ACTION_SYSTEM_ADD_ACCOUNT default properties: ${properties.defaultLoginProperties}"
                )
            }
            // Configured defaults win, and the private fallback is used only when they are null.
            return properties.defaultLoginProperties ?: defaultProperties
        }

        bundle?.let {
            // Extras without login properties get the social filter, not the general default.
            return if (LoginProperties.hasLoginProperties(it)) LoginProperties.fromBundle(it) else createSocialBuilder().build()
        }

        // Reached only when the intent carries no extras.
        return createSocialBuilder().build()
    }
}
