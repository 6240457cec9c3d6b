package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SocialEvent

/**
 * Reports of the mail and social sign-in screens (SocialEvent): which provider a sign-in starts
 * with, whether it signs an account in again, and by what method.
 */
class MailReporter(
    eventReporter: ReportingClient,
    @Suppress("unused") private val feature: FeatureFlags,
) : BaseReporter(eventReporter) {

    fun reportSocialAuth(configuration: SocialConfiguration, relogin: Boolean, method: String) {
        reportMap(
            SocialEvent.Auth.INSTANCE,
            mapOf("provider" to configuration.socialProviderName, "relogin" to relogin.toString(), "method" to method),
        )
    }

    /** The provider a social account signed in with, as the reports name it. */
    object ProviderMapperCompanion {

        /**
         * The name for the account's provider code (MasterAccount.socialProviderCode): the reports
         * carry the backend's code, as reportSocialAuth does (SocialConfiguration.socialProviderName
         * is that code), for a social and a mail account alike.
         */
        @Suppress("UNUSED_PARAMETER")
        fun mapProvider(providerCode: String, mailish: Boolean): String = providerCode
    }
}
