package com.yandex.passport.internal.ui.domik

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.CookieProperty
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.social.FbNativeSocialAuthActivity
import com.yandex.passport.internal.social.VkNativeSocialAuthActivity
import com.yandex.passport.internal.socialConfigurationFor
import com.yandex.passport.internal.ui.base.BackStackEntry
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.di.DomikDependencies
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoAuthRequest
import com.yandex.passport.internal.ui.domik.samlsso.SamlSsoCallback
import com.yandex.passport.internal.ui.social.SocialAuthType
import com.yandex.passport.internal.ui.social.authenticators.SocialAuthenticator
import com.yandex.passport.internal.ui.social.factory.DomikSocialAuthenticatorFactory
import com.yandex.passport.internal.ui.social.mail.MailPasswordLoginFragment
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.SocialAuthWebCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch

/**
 * The native sign-in form ("domik"), the bouncer's fallback: opened with the login properties, its
 * screens share [commonViewModel]; once a sign-in is done it answers with RESULT_OK and the
 * [DomikResult] in its extras ("domik-result"), as the bouncer's fallback result reads it. Its
 * screens get the form's graph from it ([DomikComponentProvider]): built once, from the process
 * component, over the form's dependencies. A screen the form's routers open (an entry on the common
 * view model's primaryErrorLive with a fragment) replaces the one shown, kept in the back stack when
 * its entry asks. The routers' progress ([DomikViewModel.loadingLive]) shows a spinner over the
 * screens; a login that signs in through its social network ([DomikViewModel.socialLive]) opens
 * the network's sign-in page for the track (the social authenticator's [SocialAuthType.WebViewSocial],
 * the web view's social case), and the session it comes back with signs the account in; so does a
 * social sign-in the bouncer hands it ([SocialAuthRequest]) or the login names, for its network (through
 * the network's app where it signs in natively and is installed). A login naming its account opens
 * on the relogin screen.
 */
class DomikActivity : AppCompatActivity(), DomikComponentProvider, SamlSsoCallback {

    private val domikComponent: DomikComponent by lazy {
        PassportDi.getPassportProcessGlobalComponent().createDomikComponent(dependencies)
    }

    lateinit var commonViewModel: DomikViewModel
        private set

    lateinit var dependencies: DomikDependencies
        private set

    private lateinit var progress: ProgressBar

    /** The social sign-in under way: its track and authenticator. */
    private var social: Pair<AuthTrack, SocialAuthenticator>? = null

    private val socialLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val (track, authenticator) = social ?: return@registerForActivityResult
        val extras = result.data?.extras
        if (result.resultCode != RESULT_OK || extras == null) return@registerForActivityResult
        commonViewModel.loadingLive.value = true
        lifecycleScope.launch {
            if (authenticator.authType is SocialAuthType.NativeSocial) {
                // The network's app gave its token for the host's application there: the backend signs its account in.
                runCatching {
                    authenticator.loginController.authorizeBySocialToken(
                        track.environment, extras.getString(KEY_SOCIAL_TOKEN)!!, extras.getString(KEY_APPLICATION_ID)!!,
                        authenticator.configuration.socialProviderName, AnalyticsFromValue.create(),
                    )
                }
            } else {
                authenticator.authByCookieUseCase.execute(
                    AuthByCookieUseCase.Params(CookieProperty.read(extras), AnalyticsFromValue.create(), track.trackId, 0L)
                )
            }
                .onSuccess { commonViewModel.resultLive.value = DomikResult.create(it, null, LoginAction.PASSWORD) }
                .onFailure {
                    commonViewModel.loadingLive.value = false
                    commonViewModel.setPrimaryError(DomikErrors().exceptionToErrorCode(it))
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent?.extras
        if (extras == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        commonViewModel = ViewModelProvider(this)[DomikViewModel::class.java]
        dependencies = DomikDependencies(this, LoginProperties.fromBundle(extras), commonViewModel)
        // A sign-in the bouncer handed the form (ExternalAuthRequest): a SAML SSO one's screen opens first.
        @Suppress("DEPRECATION")
        val externalRequest = intent.getParcelableExtra<ExternalAuthRequest>(ExternalAuthRequest.KEY)
        val samlSso = externalRequest as? SamlSsoAuthRequest
        if (savedInstanceState == null && samlSso != null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, samlSso.createFragment(dependencies.loginProperties))
                .commit()
        }
        // A login of its own naming an account (no social network) opens on the relogin screen for the account's login.
        val properties = dependencies.loginProperties
        val reloginUid = properties.reloginUid
        if (savedInstanceState == null && externalRequest == null && properties.socialConfiguration == null && reloginUid != null) {
            val account = PassportDi.getPassportProcessGlobalComponent().accountsRetriever.retrieve().findAccountByUid(reloginUid)
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ReloginFragment.newInstance(AuthTrack.create(properties).withLogin(account?.login ?: properties.loginHint), false))
                .commit()
        }
        commonViewModel.resultLive.observe(this) { result ->
            setResult(RESULT_OK, Intent().putExtras((result as DomikResult).toBundle()))
            finish()
        }
        commonViewModel.primaryErrorLive.observe(this) { entry ->
            entry as BackStackEntry
            if (!entry.isPlaceholder) {
                val transaction = supportFragmentManager.beginTransaction()
                    .replace(android.R.id.content, entry.createFragment(), entry.tag)
                if (entry.isKeepInStack) transaction.addToBackStack(entry.tag)
                transaction.commit()
            }
        }
        progress = ProgressBar(this).apply { visibility = View.GONE }
        addContentView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        commonViewModel.loadingLive.observe(this) { visible ->
            progress.visibility = if (visible == true) View.VISIBLE else View.GONE
            progress.bringToFront()
        }
        commonViewModel.socialLive.observe(this) { value ->
            @Suppress("UNCHECKED_CAST")
            val track = (value as Pair<Boolean, AuthTrack>).second
            startSocial(track, AuthTrackChecker(track).getSocialAuthMethod() ?: return@observe)
        }
        // The bouncer handed the form the web page's social sign-in: its network's sign-in starts.
        val socialRequest = externalRequest as? SocialAuthRequest
        if (savedInstanceState == null && socialRequest != null) startSocial(AuthTrack.create(dependencies.loginProperties), socialRequest.configuration)
        // A login of its own naming a social network starts that network's sign-in.
        val network = properties.socialConfiguration
        if (savedInstanceState == null && externalRequest == null && network != null) startSocial(AuthTrack.create(properties), network)
        // A social sign-in under way before the form was recreated picks up its answer.
        @Suppress("DEPRECATION")
        val savedTrack = savedInstanceState?.getParcelable<AuthTrack>(KEY_SOCIAL_TRACK)
        @Suppress("DEPRECATION")
        val savedNetwork = savedInstanceState?.getSerializable(KEY_SOCIAL_NETWORK) as? PassportSocialConfiguration
        if (savedTrack != null && savedNetwork != null) {
            val factory = DomikSocialAuthenticatorFactory(savedTrack, null, null, savedNetwork.socialConfigurationFor(), this, false, null)
            val native = nativeSignIn(savedNetwork)
            social = savedTrack to (if (native != null) factory.createNativeIntentAuthenticator(native) else factory.createOAuthAuthenticator())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        social?.let {
            outState.putParcelable(KEY_SOCIAL_TRACK, it.first)
            outState.putSerializable(KEY_SOCIAL_NETWORK, it.second.configuration.id)
        }
    }

    /**
     * Starts the sign-in of [network] for [track]: a mail network that signs in by password (a
     * MAIL_PASSWORD configuration, such as Rambler's) on its e-mail and password screen (its account
     * is the form's result); else through the network's app where [nativeSignIn] gives its activity
     * (the app's token signs the account in), else its sign-in page (the session it comes back with
     * signs the account in).
     */
    private fun startSocial(track: AuthTrack, network: PassportSocialConfiguration) {
        val configuration = network.socialConfigurationFor()
        val factory = DomikSocialAuthenticatorFactory(track, null, null, configuration, this, false, null)
        if (configuration.type == SocialConfiguration.Type.MAIL_PASSWORD) {
            val authType = factory.createAccountAuthenticator().authType as SocialAuthType.NativeMailPassword
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MailPasswordLoginFragment.newInstance(authType.primaryDisplayName))
                .commit()
            return
        }
        val native = nativeSignIn(network)
        val authenticator = if (native != null) factory.createNativeIntentAuthenticator(native) else factory.createOAuthAuthenticator()
        social = track to authenticator
        if (native != null) return socialLauncher.launch(native)
        val authType = authenticator.authType as SocialAuthType.WebViewSocial
        val data = bundleOf(
            SocialAuthWebCase.KEY_SOCIAL_PROVIDER to authenticator.configuration.socialProviderName,
            SocialAuthWebCase.KEY_APPLICATION to authType.nativeApplication,
        )
        socialLauncher.launch(
            WebViewActivity.createIntent(track.environment, this, track.loginProperties.theme, WebCaseType.SOCIAL_AUTH, data)
        )
    }

    /**
     * The activity that signs [network] in through its app, where the network signs in natively
     * (the social configuration gives the host's application id there) and its app is installed.
     */
    private fun nativeSignIn(network: PassportSocialConfiguration): Intent? {
        val (activity, app) = when (network) {
            PassportSocialConfiguration.SOCIAL_VKONTAKTE -> VkNativeSocialAuthActivity::class.java to VK_APP
            PassportSocialConfiguration.SOCIAL_FACEBOOK -> FbNativeSocialAuthActivity::class.java to FACEBOOK_APP
            else -> return null
        }
        val installed = runCatching { packageManager.getPackageInfo(app, 0) }.isSuccess
        // Facebook's id is read from the host's meta-data, which a host without one lacks.
        val applicationId = if (installed) runCatching { SocialConfiguration.getSocialAppId(network, this) }.getOrNull() else null
        return applicationId?.let { Intent(this, activity) }
    }

    /** The SAML SSO screen signed [masterAccount] in: the form answers with it. */
    override fun onSamlSsoResult(authTrack: AuthTrack?, masterAccount: MasterAccount) {
        DomikRouter(commonViewModel).openResult(authTrack, DomikResult.create(masterAccount, null, LoginAction.EMPTY))
    }

    override fun getComponent(): DomikComponent = domikComponent

    companion object {
        private const val VK_APP = "com.vkontakte.android"
        private const val FACEBOOK_APP = "com.facebook.katana"

        /** The extras a native social sign-in answers with (FbNativeSocialAuthActivity's). */
        private const val KEY_SOCIAL_TOKEN = "social-token"
        private const val KEY_APPLICATION_ID = "application-id"

        /** The saved state of the social sign-in under way. */
        private const val KEY_SOCIAL_TRACK = "domik-social-track"
        private const val KEY_SOCIAL_NETWORK = "domik-social-network"

        fun createIntent(context: Context, loginProperties: LoginProperties): Intent =
            Intent(context, DomikActivity::class.java).putExtras(loginProperties.toBundle())
    }
}
