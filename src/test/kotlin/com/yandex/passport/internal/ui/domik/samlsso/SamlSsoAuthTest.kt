package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.config.ConfigPreferences
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.client.PassportUrlBuilder
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddleware
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.internal.ui.browser.SocialBrowserActivity
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.ui.sloth.SlothFixture
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.passportbackend.PassportBackendServer

/**
 * Job 93, SAML SSO in the native form: the web login page's SAML SSO request opens the bouncer's
 * fallback (the form) with it; the form's SAML SSO screen's view model, over the getters the screen
 * builds it from, opens the SSO address in the browser (SocialBrowserActivity) with the app's
 * social redirect; the redirect's track is opened at the frontend, and the session cookies the
 * page left sign the account in at the backend stand-in and reach the form's callback. A session
 * the backend refuses ends the screen with the passport side's failure.
 */
@RunWith(RobolectricTestRunner::class)
class SamlSsoAuthTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val frontend = "https://passport.example"
    private val loginProperties = LoginProperties(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
    private val signedIn = mutableListOf<Pair<AuthTrack?, MasterAccount>>()

    /** The screen's view model as SamlSsoAuthFragment.createViewModel builds it from the component. */
    private val viewModel = SamlSsoAuthViewModel(
        loginProperties,
        PassportAppInfo(context, LocaleHelper(graph.properties)),
        EnvironmentClientRegistry.Builder().putConfig(
            Environment.PRODUCTION,
            PassportUrlBuilder(
                graph.unused<ClientCredentials>(), Environment.PRODUCTION,
                BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.FRONTEND to Environment.PRODUCTION) to frontend))),
                graph.unused<LanguageProvider>(), graph.unused<AnalyticsReporter>(), LocaleDomainMapper(), graph.clientInfo,
                ConfigStorage(ConfigPreferences(context), graph.clientInfo),
            ),
        ).build(),
        SlothFixture.cookieUseCase(context, graph, backend),
    ) { track, account -> signedIn += track to account }

    @After
    fun close() {
        CookieManager.getInstance().removeAllCookies(null)
        backend.close()
    }

    /** The SSO address opened in the browser, which comes back at the social redirect with [trackId]. */
    private fun signInAtIdentityProvider(authUrl: String, trackId: String) {
        viewModel.startAuth(context, authUrl)
        val launcher = viewModel.authUrlLiveData.value!!
        val browser = Robolectric.buildActivity(SocialBrowserActivity::class.java, launcher.createIntent(context)).setup()
        val opened = shadowOf(browser.get()).nextStartedActivity.data!!
        val redirect = ExternalBrowser.getSocialRedirectUrl(context)
        assertEquals("sso.example", opened.host)
        assertEquals("acme", opened.getQueryParameter("tenant"))
        assertEquals(redirect, opened.getQueryParameter("redirect_url"))

        browser.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("$redirect?track_id=$trackId")))
        viewModel.handleBrowserResult(launcher.requestCode, shadowOf(browser.get()).resultCode, shadowOf(browser.get()).resultIntent)
    }

    /** The frontend page of the track left [cookie] and went on to the social redirect. */
    private fun finishPage(cookie: String) {
        val page = (viewModel.resultLiveData.value as SamlSsoResult.Success).passportAuthUri
        assertEquals("$frontend/auth/session?track_id=saml-track&keep_track=1", page.toString())
        CookieManager.getInstance().setCookie(frontend, cookie)
        viewModel.handleAuthPageFinished(ExternalBrowser.getSocialRedirectUrl(context), "https://yandex.ru/")
        val deadline = System.nanoTime() + 10_000_000_000
        while (viewModel.loadingLiveData.value == true) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
    }

    @Test
    fun `the page's SSO request signs the account in through the browser and the form's screen`() {
        val request = runBlocking {
            ReportMiddleware(UidEventReporter(graph.reporting, graph.features)).combine(
                flowOf(BouncerAction.ProcessEvent(BouncerResult.SamlSsoRequest(CommonUrl("https://sso.example/saml?tenant=acme")))),
                flowOf(BouncerState(loginProperties = loginProperties)),
            ).single()
        } as BouncerAction.Fallback
        val samlSso = request.fallback.externalAuthRequest as SamlSsoAuthRequest
        assertEquals(loginProperties, request.fallback.properties)

        val account = backend.addAccount("alice")
        signInAtIdentityProvider(samlSso.authUrl, "saml-track")
        finishPage(backend.sessionCookie(account))

        val (track, signedInAccount) = signedIn.single()
        assertEquals("saml-track", track!!.trackId)
        assertEquals(account.uid, signedInAccount.uid.value)
        assertEquals(listOf(signedInAccount.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    @Test
    fun `a session the backend refuses ends the screen with the passport side's failure`() {
        signInAtIdentityProvider("https://sso.example/saml?tenant=acme", "saml-track")
        finishPage("Session_id=unknown")

        assertEquals(SamlSsoResult.PassportSideAuthFailed, viewModel.resultLiveData.value)
        assertTrue(signedIn.isEmpty())
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }
}
