/*
 * Supplies the agreement texts and urls for the web sign-in flow, and recognizes when a uri points
 * at one of the known agreement urls. The url map is built once, at construction, from LegacyUtils
 * and a string resource. getAgreementValue reads the text keys from resources on each call and
 * falls back to that map for the url keys. AgreementKey maps wire names to keys through fromValue.
 */
package com.yandex.passport.internal.sloth

import android.content.Context
import android.net.Uri
import com.yandex.passport.R
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.legacy.LegacyUtils
import java.util.Locale

class AgreementProvider(
    private val context: Context,
    private val properties: PassportProperties2
) {

    /**
     * Computed once at construction; isLegacyMode returns this cached value.
     */
    private val legacyMode = LegacyUtils.isLegacyMode(context)

    /**
     * Holds only the three url keys; getAgreementValue answers the text keys before it reaches
     * this map.
     */
    private val agreementUrls: Map<AgreementKey, String> = mapOf(
        AgreementKey.UserAgreementUrl to LegacyUtils.getUserAgreementUrl(context, properties),
        AgreementKey.PrivacyPolicyUrl to LegacyUtils.getPrivacyPolicyUrl(context, properties),
        AgreementKey.TaxiAgreementUrl to context.getString(R.string.passport_eula_taxi_agreement_url_override)
    )

    // Compares the uri, lower-cased part by part, with the known agreement urls.
    fun isAgreementUri(uri: Uri): Boolean {
        val checkedUri = Uri.Builder()
            .scheme(uri.scheme?.lowercase(Locale.US))
            .authority(uri.authority?.lowercase(Locale.US))
            .path(uri.path?.lowercase(Locale.US))
            .query(uri.query?.lowercase(Locale.US))
            .fragment(uri.fragment?.lowercase(Locale.US))
            .build()
        return agreementUrls.values.any { Uri.parse(it) == checkedUri }
    }

    fun isAgreementUrl(url: String): Boolean = isAgreementUri(UrlUtils.parseUri(url))

    fun isLegacyMode() = legacyMode

    /**
     * Text keys read their string resource on every call. The else branch covers the three url
     * keys, so it returns null only for a key missing from agreementUrls.
     */
    fun getAgreementValue(key: AgreementKey): String? {
        return when (key) {
            AgreementKey.RegFormat -> context.getString(R.string.passport_eula_reg_format_android)
            AgreementKey.UserAgreementText -> context.getString(R.string.passport_eula_user_agreement_text)
            AgreementKey.PrivacyPolicyText -> context.getString(R.string.passport_eula_privacy_policy_text)
            AgreementKey.TaxiAgreementText -> context.getString(R.string.passport_eula_taxi_agreement_text_override)
            else -> agreementUrls[key]
        }
    }

    enum class AgreementKey(private val value: String) {
        RegFormat("regFormat"),
        UserAgreementText("userAgreementText"),
        UserAgreementUrl("userAgreementUrl"),
        PrivacyPolicyText("privacyPolicyText"),
        PrivacyPolicyUrl("privacyPolicyUrl"),
        TaxiAgreementText("taxiAgreementText"),
        TaxiAgreementUrl("taxiAgreementUrl");

        companion object {
            /**
             * The lookup is case-sensitive: fromValue("regFormat") gives RegFormat, while
             * fromValue("RegFormat") gives null.
             */
            private val valueMap = values().associateBy { it.value }
            private val valueSet = values().map { it.value }.toSet()

            fun fromValue(value: String) = valueMap[value]

            fun getValueSet(): Set<String> = valueSet
        }
    }
}
