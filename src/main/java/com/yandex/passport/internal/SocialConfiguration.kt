/*
 * Describes how the app signs in through one external provider, a social network or a mail
 * service, as an immutable value that can cross process boundaries in a Parcel. Instances come
 * from the companion: createConfiguration starts from a public PassportSocialConfiguration id and
 * an optional login hint, and fromAccount rebuilds one from a stored MasterAccount's numeric type
 * and provider code. Both paths use the same private per-provider builders, so each provider's
 * scope, browser flag and query parameters are set in one place. The getters and fromProviderCode
 * translate between ids and ClientInfo provider codes, and getSocialAppId reads client app ids
 * from resources or manifest meta-data.
 */
package com.yandex.passport.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.R
import com.yandex.passport.api.ClientInfo
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity

/**
 * Social configuration is id for social provider.
 */
data class SocialConfiguration(
    /**
     * Static id for supported Social Provider.
     */
    val id: PassportSocialConfiguration,
    val type: Type,
    val scope: String? = null,
    val isBrowserRequired: Boolean = false,
    val extraQueryParams: Map<String, String?> = emptyMap()
) : Parcelable {

    /**
     * The when is exhaustive over the enum, so a new PassportSocialConfiguration constant fails
     * compilation here until it gets a branch. Social and mailish variants of one service share a
     * provider, e.g. both SOCIAL_GOOGLE and MAILISH_GOOGLE give GOOGLE, so the id cannot be
     * recovered from the provider alone.
     */
    val socialProvider: ClientInfo
        get() = when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> ClientInfo.VKONTAKTE
            PassportSocialConfiguration.SOCIAL_FACEBOOK -> ClientInfo.FACEBOOK
            PassportSocialConfiguration.SOCIAL_TWITTER -> ClientInfo.TWITTER
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> ClientInfo.ODNOKLASSNIKI
            PassportSocialConfiguration.SOCIAL_GOOGLE -> ClientInfo.GOOGLE
            PassportSocialConfiguration.SOCIAL_MAILRU -> ClientInfo.MAILRU
            PassportSocialConfiguration.SOCIAL_ESIA -> ClientInfo.ESIA
            PassportSocialConfiguration.MAILISH_GOOGLE -> ClientInfo.GOOGLE
            PassportSocialConfiguration.MAILISH_OUTLOOK -> ClientInfo.MICROSOFT
            PassportSocialConfiguration.MAILISH_MAILRU -> ClientInfo.MAILRU
            PassportSocialConfiguration.MAILISH_YAHOO -> ClientInfo.YAHOO
            PassportSocialConfiguration.MAILISH_RAMBLER -> ClientInfo.RAMBLER
            PassportSocialConfiguration.MAILISH_OTHER -> ClientInfo.OTHER
        }

    /**
     * Picks the same ClientInfo as socialProvider branch for branch, so for any id this equals
     * socialProvider.code; the two when blocks must be kept in step.
     */
    val socialProviderName: String
        get() = when (id) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> ClientInfo.VKONTAKTE.code
            PassportSocialConfiguration.SOCIAL_FACEBOOK -> ClientInfo.FACEBOOK.code
            PassportSocialConfiguration.SOCIAL_TWITTER -> ClientInfo.TWITTER.code
            PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> ClientInfo.ODNOKLASSNIKI.code
            PassportSocialConfiguration.SOCIAL_GOOGLE -> ClientInfo.GOOGLE.code
            PassportSocialConfiguration.SOCIAL_MAILRU -> ClientInfo.MAILRU.code
            PassportSocialConfiguration.SOCIAL_ESIA -> ClientInfo.ESIA.code
            PassportSocialConfiguration.MAILISH_GOOGLE -> ClientInfo.GOOGLE.code
            PassportSocialConfiguration.MAILISH_OUTLOOK -> ClientInfo.MICROSOFT.code
            PassportSocialConfiguration.MAILISH_MAILRU -> ClientInfo.MAILRU.code
            PassportSocialConfiguration.MAILISH_YAHOO -> ClientInfo.YAHOO.code
            PassportSocialConfiguration.MAILISH_RAMBLER -> ClientInfo.RAMBLER.code
            PassportSocialConfiguration.MAILISH_OTHER -> ClientInfo.OTHER.code
        }

    /**
     * The companion builders assign SOCIAL to the seven SOCIAL_* ids, MAIL_OAUTH to
     * MAILISH_GOOGLE, MAILISH_MAILRU, MAILISH_OUTLOOK and MAILISH_YAHOO (each given a scope
     * string), and MAIL_PASSWORD to MAILISH_RAMBLER and MAILISH_OTHER, which get no scope and no
     * extra parameters.
     */
    enum class Type {
        SOCIAL, MAIL_OAUTH, MAIL_PASSWORD
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order that createFromParcel reads back one for one: id name, type
     * name, scope, browser flag as 1 or 0, entry count, then each key followed by its value. Enums
     * travel by name, so renaming a constant breaks reading of parcels written with the old name;
     * any change in order or fields must be mirrored in ParcelCreator.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id.name)
        out.writeString(type.name)
        out.writeString(scope)
        out.writeInt(if (isBrowserRequired) 1 else 0)
        // The count tells the reader how many key/value pairs follow; a null value is written as a
        // null string and read back as null.
        out.writeInt(extraQueryParams.size)
        for ((key, value) in extraQueryParams) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    class ParcelCreator : Parcelable.Creator<SocialConfiguration> {
        override fun createFromParcel(parcel: Parcel): SocialConfiguration {
            // The non-null assertions throw if the id or type slot holds null, and valueOf throws
            // IllegalArgumentException for a name that matches no constant.
            val socialId = PassportSocialConfiguration.valueOf(parcel.readString()!!)
            val type = Type.valueOf(parcel.readString()!!)
            val scope = parcel.readString()
            val isBrowserRequired = parcel.readInt() != 0
            val params = parcel.readInt()
            // Sized to the count and insertion-ordered, so pairs come back in written order; e.g.
            // a count of 2 reads key1, value1, key2, value2. Keys must be non-null, values may be
            // null.
            val extraQueryParams = LinkedHashMap<String, String?>(params)
            for (i in 0 until params) {
                extraQueryParams[parcel.readString()!!] = parcel.readString()
            }
            return SocialConfiguration(
                id = socialId,
                type = type,
                scope = scope,
                isBrowserRequired = isBrowserRequired,
                extraQueryParams = extraQueryParams
            )
        }

        override fun newArray(size: Int): Array<SocialConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Every SOCIAL builder sets isBrowserRequired to true and leaves scope null and the
         * parameter map empty.
         */
        private fun vkontakteConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_VKONTAKTE,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun facebookConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_FACEBOOK,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun twitterConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_TWITTER,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun odnoklassnikiConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun googleConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_GOOGLE,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun esiaConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_ESIA,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        private fun mailRuSocialConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.SOCIAL_MAILRU,
                Type.SOCIAL,
                isBrowserRequired = true
            )
        }

        /**
         * Takes no login hint, so its parameters are always just force_prompt=1, unlike the other
         * MAIL_OAUTH builders.
         */
        private fun mailGoogleConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_GOOGLE,
                Type.MAIL_OAUTH,
                scope = "https://mail.google.com/",
                isBrowserRequired = true,
                extraQueryParams = mapOf("force_prompt" to "1")
            )
        }

        /**
         * filterValues drops login_hint when loginHint is null: null gives
         * {application=mailru-o2-mail}, while "user" gives {application=mailru-o2-mail,
         * login_hint=user}.
         */
        private fun mailRuMailConfiguration(loginHint: String?): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_MAILRU,
                Type.MAIL_OAUTH,
                scope = "userinfo mail.imap",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "mailru-o2-mail",
                    "login_hint" to loginHint
                ).filterValues { it != null }
            )
        }

        /**
         * MAIL_PASSWORD builders set neither scope nor extra parameters and set isBrowserRequired
         * to false.
         */
        private fun mailOtherConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_OTHER,
                Type.MAIL_PASSWORD,
                isBrowserRequired = false
            )
        }

        /**
         * Same shape as the MAILISH_MAILRU builder, differing only in scope and application value;
         * a null hint likewise leaves only the application entry.
         */
        private fun mailOutlookConfiguration(loginHint: String?): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_OUTLOOK,
                Type.MAIL_OAUTH,
                scope = "wl.imap wl.offline_access",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "microsoft",
                    "login_hint" to loginHint
                ).filterValues { it != null }
            )
        }

        private fun mailRamblerConfiguration(): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_RAMBLER,
                Type.MAIL_PASSWORD,
                isBrowserRequired = false
            )
        }

        private fun mailYahooConfiguration(loginHint: String?): SocialConfiguration {
            return SocialConfiguration(
                PassportSocialConfiguration.MAILISH_YAHOO,
                Type.MAIL_OAUTH,
                scope = "",
                isBrowserRequired = false,
                extraQueryParams = mapOf(
                    "application" to "yahoo-mail-ru",
                    "login_hint" to loginHint
                ).filterValues { it != null }
            )
        }

        /**
         * Public entry point choosing the builder for the id. loginHint is used only by
         * MAILISH_OUTLOOK, MAILISH_MAILRU and MAILISH_YAHOO and ignored for every other id; the
         * exhaustive when forces a branch for any new constant.
         */
        fun createConfiguration(
            passportSocialConfiguration: PassportSocialConfiguration,
            loginHint: String? = null
        ): SocialConfiguration {
            return when (passportSocialConfiguration) {
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> vkontakteConfiguration()
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> facebookConfiguration()
                PassportSocialConfiguration.SOCIAL_TWITTER -> twitterConfiguration()
                PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI -> odnoklassnikiConfiguration()
                PassportSocialConfiguration.SOCIAL_MAILRU -> mailRuSocialConfiguration()
                PassportSocialConfiguration.SOCIAL_GOOGLE -> googleConfiguration()
                PassportSocialConfiguration.MAILISH_GOOGLE -> mailGoogleConfiguration()
                PassportSocialConfiguration.MAILISH_OUTLOOK -> mailOutlookConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_MAILRU -> mailRuMailConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_YAHOO -> mailYahooConfiguration(loginHint)
                PassportSocialConfiguration.MAILISH_RAMBLER -> mailRamblerConfiguration()
                PassportSocialConfiguration.MAILISH_OTHER -> mailOtherConfiguration()
                PassportSocialConfiguration.SOCIAL_ESIA -> esiaConfiguration()
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SocialConfiguration> = ParcelCreator()

        /**
         * Returns null when the account or its provider code is null, when the type is neither 6
         * nor 12, or when the code matches none of the six codes checked for that type. Otherwise
         * it delegates to the same builders as createConfiguration.
         */
        fun fromAccount(acc: MasterAccount?): SocialConfiguration? {
            if (acc?.socialProviderCode == null) {
                return null
            }
            val providerCode = acc.socialProviderCode
            return if (acc.type == 6) {
                // SOCIAL
                if (providerCode == ClientInfo.VKONTAKTE.code) {
                    vkontakteConfiguration()
                } else if (providerCode == ClientInfo.FACEBOOK.code) {
                    facebookConfiguration()
                } else if (providerCode == ClientInfo.TWITTER.code) {
                    twitterConfiguration()
                } else if (providerCode == ClientInfo.ODNOKLASSNIKI.code) {
                    odnoklassnikiConfiguration()
                } else if (providerCode == ClientInfo.GOOGLE.code) {
                    googleConfiguration()
                } else if (providerCode == ClientInfo.MAILRU.code) {
                    mailRuSocialConfiguration()
                } else {
                    null
                }
            } else if (acc.type == 12) {
                // MAILISH
                if (providerCode == ClientInfo.GOOGLE.code) {
                    mailGoogleConfiguration()
                } else if (providerCode == ClientInfo.MAILRU.code) {
                    // The account's displayName serves as the login hint, so a display name "user"
                    // yields login_hint=user and a null displayName drops the entry.
                    mailRuMailConfiguration(acc.displayName)
                } else if (providerCode == ClientInfo.MICROSOFT.code) {
                    mailOutlookConfiguration(acc.displayName)
                } else if (providerCode == ClientInfo.YAHOO.code) {
                    mailYahooConfiguration(acc.displayName)
                } else if (providerCode == ClientInfo.RAMBLER.code) {
                    mailRamblerConfiguration()
                } else if (providerCode == ClientInfo.OTHER.code) {
                    mailOtherConfiguration()
                } else {
                    null
                }
            } else {
                null
            }
        }


        /**
         * Returns the client app id a social provider needs, or null for ids without one; only
         * VKONTAKTE, FACEBOOK and GOOGLE are resolved, each read anew on every call.
         */
        fun getSocialAppId(
            id: PassportSocialConfiguration,
            context: Context
        ): String? {
            return when (id) {
                // getVkAppId's result is turned into a string, and a null result stays null
                // through ?.
                PassportSocialConfiguration.SOCIAL_VKONTAKTE -> VkNativeSocialAuthActivity.getVkAppId(context)
                    ?.toString()
                // A non-empty resource override wins; otherwise the id comes from the app's
                // manifest meta-data under com.facebook.sdk.ApplicationId.
                PassportSocialConfiguration.SOCIAL_FACEBOOK -> {
                    var fbAppId: String? =
                        context.resources.getString(R.string.passport_facebook_application_id_override)
                    if (fbAppId.isNullOrEmpty()) {
                        val appInfo = context.packageManager.getApplicationInfo(
                            context.packageName,
                            PackageManager.GET_META_DATA
                        )
                        val bundle = appInfo.metaData
                        fbAppId = bundle.getString("com.facebook.sdk.ApplicationId")
                    }
                    fbAppId
                }
                // Read straight from resources with no fallback.
                PassportSocialConfiguration.SOCIAL_GOOGLE -> context.resources.getString(R.string.passport_default_google_client_id)
                else -> null
            }
        }

        /**
         * Maps a provider code back to a SOCIAL_* id only, never a MAILISH_* one; e.g.
         * ClientInfo.GOOGLE.code gives SOCIAL_GOOGLE. Codes for MICROSOFT, YAHOO, RAMBLER or
         * OTHER, and unknown strings, give null.
         */
        fun fromProviderCode(code: String): PassportSocialConfiguration? {
            return when (code) {
                ClientInfo.VKONTAKTE.code -> {
                    PassportSocialConfiguration.SOCIAL_VKONTAKTE
                }
                ClientInfo.FACEBOOK.code -> {
                    PassportSocialConfiguration.SOCIAL_FACEBOOK
                }
                ClientInfo.TWITTER.code -> {
                    PassportSocialConfiguration.SOCIAL_TWITTER
                }
                ClientInfo.ODNOKLASSNIKI.code -> {
                    PassportSocialConfiguration.SOCIAL_ODNOKLASSNIKI
                }
                ClientInfo.GOOGLE.code -> {
                    PassportSocialConfiguration.SOCIAL_GOOGLE
                }
                ClientInfo.MAILRU.code -> {
                    PassportSocialConfiguration.SOCIAL_MAILRU
                }
                ClientInfo.ESIA.code -> {
                    PassportSocialConfiguration.SOCIAL_ESIA
                }
                else -> {
                    null
                }
            }
        }
    }
}
