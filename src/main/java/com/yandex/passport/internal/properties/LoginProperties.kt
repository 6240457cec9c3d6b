package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.ProfileSource
import com.yandex.passport.internal.AnimationTheme
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.TurboAuthParams
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.parcelize.Parcelize

/**
 * Internal, parcelable form of [ProfileSource]: what a login screen is started with. It travels in
 * the starting intent's extras under [KEY].
 */
@Parcelize
data class LoginProperties(
    override val filter: AccountsFilter,
    override val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    override val animationTheme: AnimationTheme? = null,
    override val uid: Uid? = null,
    override val login: String? = null,
    override val source: String? = null,
    override val socialConfiguration: PassportSocialConfiguration? = null,
    override val visualProperties: VisualProperties = VisualProperties(),
    override val webAmProperties: WebAmProperties? = null,
    override val headers: Map<String, String> = emptyMap(),
    /** The login may go through the web QR flow instead of the native screens. */
    val isAuthInWebViewAllowed: Boolean = false,
    /** The account whose phone the login is to bind or confirm, where it is one. */
    val bindPhoneProperties: BindPhoneProperties? = null,
    /** The OAuth client a login made for another application signs in for; null: the host's own. */
    val clientId: String? = null,
    /** The page a login made for another application returns to once signed in. */
    val returnUrl: String? = null,
    /** A turbo app's data to prefill the registration with; the API sets none. */
    val turboInfo: TurboAuthParams? = null,
    /** The login opens on registration (a new account) rather than on sign-in. */
    val isRegistration: Boolean = false,
    /** The login signs in a phonish (phone-only) account. */
    val isPhonish: Boolean = false,
) : ProfileSource, Parcelable {

    /** The login the form is opened on. */
    val loginHint: String?
        get() = login

    /** The account to sign in again: the one the login names. */
    val reloginUid: Uid?
        get() = uid

    /** What the name screen greets with; the API sets no display name. */
    fun getUiConfig(): UiConfig = UiConfig(displayName = null, isRegistrationOnly = isRegistration)

    fun getTurboAuthParams(): TurboAuthParams? = turboInfo

    /** The look of the registration screens: the name shown and whether only registration is offered. */
    class UiConfig(private val displayName: String?, val isRegistrationOnly: Boolean) {
        fun getDisplayName(): String? = displayName
    }

    /** How the login screens look: the name the bouncer's screens read [visualProperties] by. */
    val uiProperties: VisualProperties
        get() = visualProperties

    /** The bouncer's screen flags for this login (the close button hidden where the back button is). */
    val flags: LoginFlags
        get() = LoginFlags(hideCloseButton = visualProperties.isBackButtonHidden)

    /** The name the bouncer's actors read [flags] by. */
    val loginFlags: LoginFlags
        get() = flags

    fun toBundle(): Bundle = bundleOf(KEY to this)

    /**
     * Fluent builder; [filter] must be set before [build].
     */
    class Builder() {
        private var filter: AccountsFilter? = null
        private var theme = PassportTheme.FOLLOW_SYSTEM
        private var uid: Uid? = null
        private var login: String? = null
        private var source: String? = null
        private var socialConfiguration: PassportSocialConfiguration? = null
        private var visualProperties = VisualProperties()
        private var webAmProperties: WebAmProperties? = null
        private var base: LoginProperties? = null

        /** Starts from what [properties] hold, so a caller changes only what it sets. */
        constructor(properties: LoginProperties) : this() {
            base = properties
            filter = properties.filter
            theme = properties.theme
            uid = properties.uid
            login = properties.login
            source = properties.source
            socialConfiguration = properties.socialConfiguration
            visualProperties = properties.visualProperties
            webAmProperties = properties.webAmProperties
        }

        fun setFilter(filter: AccountsFilter): Builder = apply { this.filter = filter }

        fun setTheme(theme: PassportTheme): Builder = apply { this.theme = theme }

        fun selectAccount(uid: Uid?): Builder = apply { this.uid = uid }

        fun setLoginHint(login: String?): Builder = apply { this.login = login }

        fun setSource(source: String?): Builder = apply { this.source = source }

        fun setSocialConfiguration(configuration: PassportSocialConfiguration?): Builder = apply {
            socialConfiguration = configuration
        }

        fun setVisualProperties(properties: VisualProperties): Builder = apply { visualProperties = properties }

        fun setWebAmProperties(properties: WebAmProperties?): Builder = apply { webAmProperties = properties }

        /** Offers the social sign-in option on the login's screens. */
        fun enableOption(): Builder = apply { visualProperties = visualProperties.copy(isSocialAuthorizationEnabled = true) }

        /**
         * Throws IllegalStateException when no filter was set.
         */
        fun build(): LoginProperties = LoginProperties(
            filter = checkNotNull(filter) { "Filter is not set" },
            theme = theme,
            uid = uid,
            login = login,
            source = source,
            socialConfiguration = socialConfiguration,
            visualProperties = visualProperties,
            webAmProperties = webAmProperties,
            animationTheme = base?.animationTheme,
            headers = base?.headers ?: emptyMap(),
            isAuthInWebViewAllowed = base?.isAuthInWebViewAllowed ?: false,
            bindPhoneProperties = base?.bindPhoneProperties,
            clientId = base?.clientId,
            returnUrl = base?.returnUrl,
            turboInfo = base?.turboInfo,
            isRegistration = base?.isRegistration ?: false,
            isPhonish = base?.isPhonish ?: false,
        )
    }

    companion object {
        const val KEY = "passport-login-properties"

        /**
         * Copies any [ProfileSource] into the internal form, converting each public part to its
         * internal type.
         */
        fun from(source: ProfileSource): LoginProperties = source as? LoginProperties ?: LoginProperties(
            filter = AccountsFilter.fromApi(source.filter),
            theme = source.theme,
            animationTheme = source.animationTheme?.let { AnimationTheme.fromPassportAnimationTheme(it) },
            uid = source.uid?.toUid(),
            login = source.login,
            source = source.source,
            socialConfiguration = source.socialConfiguration,
            visualProperties = VisualProperties.from(source.visualProperties),
            webAmProperties = source.webAmProperties?.toWebAmProperties(),
            headers = source.headers,
        )

        fun hasLoginProperties(bundle: Bundle): Boolean = bundle.containsKey(KEY)

        /**
         * Throws IllegalStateException when the bundle holds no login properties.
         */
        fun fromBundle(bundle: Bundle): LoginProperties {
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            @Suppress("DEPRECATION")
            return checkNotNull(bundle.getParcelable(KEY)) { "Bundle has no ${LoginProperties::class.java.simpleName}" }
        }
    }
}
