/*
 * Drives the SAML SSO sign-in end to end under Robolectric. A bouncer SamlSsoRequest is turned
 * into a Fallback action, and the fallback's properties and external-auth request start
 * DomikActivity. The browser activity the form starts is answered with a redirect that carries a
 * track id, and the web view's finished page then triggers sign-in by cookie against a
 * PassportBackendServer. start() replaces the global PassportDi component before each test, and
 * close() clears the cookie jar and shuts the server down. Both tests share signIn and differ only
 * in the cookie the page leaves, so whether the backend accepts that cookie alone decides
 * RESULT_OK with a stored account or RESULT_CANCELED with none.
 */
package com.yandex.passport.internal.ui.domik.samlsso

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.common.LocaleDomainMapper
import com.yandex.passport.internal.config.ConfigPreferences
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.di.PassportDi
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
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikModule_GetDomikDesignProviderFactory
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.ExternalAuthRequest
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.ui.sloth.SlothFixture
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.passportbackend.PassportBackendServer

/**
 * SAML SSO in the native form: the web login page's SAML SSO request opens the bouncer's
 * fallback, the form (DomikActivity), with it, and the form shows its SAML SSO screen
 * (SamlSsoAuthFragment, its view model built from the component's getters). The screen opens the
 * SSO address in the browser (SocialBrowserActivity) with the app's social redirect; the track the
 * redirect brings is opened at the frontend in the screen's web view, and the session cookies that
 * page left sign the account in at the backend stand-in: the form answers with it. A session the
 * backend refuses closes the form with nothing signed in.
 */
@RunWith(RobolectricTestRunner::class)
class SamlSsoAuthTest {

    /**
     * JUnit builds a new test class instance for each test, so each test gets its own server, and
     * close() shuts it down.
     */
    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    /**
     * Frontend base for production. The URL asserted on the web view below must start with this
     * value, so the two change together.
     */
    private val frontend = "https://passport.example"
    /**
     * A production filter with a null second argument and empty sets. The bouncer state is built
     * from these properties, and through the fallback so is the form.
     */
    private val loginProperties = LoginProperties(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
    /**
     * The app's social redirect. The screen must put it into the SSO URL as redirect_url, and the
     * browser result and the finished page reuse it so that the screen recognizes its own return.
     */
    private val redirect = ExternalBrowser.getSocialRedirectUrl(context)

    @Before
    fun start() {
        // A dynamic proxy implements DomikComponent with a single getter. Any other method the
        // form calls fails the check with that method's name, instead of quietly returning
        // something the form cannot use.
        val domikComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DomikComponent::class.java)) { _, method, _ ->
            check(method.name == "getDomikDesignProvider") { method.name }
            DomikModule_GetDomikDesignProviderFactory.getDomikDesignProvider()
        }
        val urls = PassportUrlBuilder(
            graph.unused<ClientCredentials>(), Environment.PRODUCTION,
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.FRONTEND to Environment.PRODUCTION) to frontend))),
            graph.unused<LanguageProvider>(), graph.unused<AnalyticsReporter>(), LocaleDomainMapper(), graph.clientInfo,
            ConfigStorage(ConfigPreferences(context), graph.clientInfo),
        )
        // Installs the process component before any activity is built. Each pair names a component
        // getter and the object it returns, and getAuthByCookieUseCase is the one that reaches the
        // backend server.
        PassportDi.setComponent(
            graph.component(
                "createDomikComponent" to domikComponent,
                "getStatefulReporter" to DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica)),
                "getContextUtils" to PassportAppInfo(context, LocaleHelper(graph.properties)),
                "getClientChooser" to EnvironmentClientRegistry.Builder().putConfig(Environment.PRODUCTION, urls).build(),
                "getAuthByCookieUseCase" to SlothFixture.cookieUseCase(context, graph, backend),
            )
        )
    }

    @After
    fun close() {
        // Cookies live in the process-wide CookieManager, so without this a session cookie set in
        // one test would still be present in the next.
        CookieManager.getInstance().removeAllCookies(null)
        backend.close()
    }

    /**
     * The bouncer's fallback for the page's SSO request opens the form as FallbackViewModel does;
     * its screen's browser comes back at the social redirect with the track, and the frontend page
     * of the track leaves [cookie] and goes on to the redirect.
     */
    private fun signIn(cookie: String): DomikActivity {
        // Runs the report middleware over one SamlSsoRequest event and one state. single()
        // requires exactly one emitted action, and the cast fails the test unless that action is a
        // Fallback.
        val fallback = runBlocking {
            ReportMiddleware(UidEventReporter(graph.reporting, graph.features)).combine(
                flowOf(BouncerAction.ProcessEvent(BouncerResult.SamlSsoRequest(CommonUrl("https://sso.example/saml?tenant=acme")))),
                flowOf(BouncerState(loginProperties = loginProperties)),
            ).single()
        } as BouncerAction.Fallback
        // Builds the form's intent the way the fallback describes it: its login properties plus
        // its external-auth request under ExternalAuthRequest.KEY.
        val intent = DomikActivity.createIntent(context, fallback.fallback.properties)
            .putExtra(ExternalAuthRequest.KEY, fallback.fallback.externalAuthRequest)
        // setup() takes the activity through create, start and resume. Idling the main looper then
        // lets the screen's posted work start the browser.
        val form = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()

        // Takes the recorded start. It is null if the screen started nothing, and then the next
        // line throws.
        val browser = shadowOf(form).nextStartedActivityForResult
        assertEquals(SocialBrowserActivity::class.java.name, browser.intent.component?.className)
        // The single-argument getParcelableExtra is deprecated on newer API levels, but it still
        // reads the Uri here.
        @Suppress("DEPRECATION")
        val opened = browser.intent.getParcelableExtra<Uri>("url")!!
        // The SSO URL's tenant query (acme) must reach the opened URL unchanged.
        assertEquals("acme", opened.getQueryParameter("tenant"))
        assertEquals(redirect, opened.getQueryParameter("redirect_url"))
        // Answers the browser with RESULT_OK and data "<redirect>?track_id=saml-track", as if the
        // SSO provider had sent the browser back with a track.
        shadowOf(form).receiveResult(browser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("$redirect?track_id=saml-track")))
        ShadowLooper.idleMainLooper()

        val webView = form.findViewById<WebView>(R.id.webview)
        assertEquals("$frontend/auth/session?track_id=saml-track&keep_track=1", shadowOf(webView).lastLoadedUrl)
        // The cookie is set for the frontend host before the page reports it has finished, so the
        // sign-in that reacts to that finish finds it.
        CookieManager.getInstance().setCookie(frontend, cookie)
        // The shadow web view records loads but does not run them, so the test calls the client
        // directly. A page finished at the redirect URL is what ends the web step.
        shadowOf(webView).webViewClient.onPageFinished(webView, redirect)
        // 10_000_000_000 ns is 10 seconds.
        val deadline = System.nanoTime() + 10_000_000_000
        // The cookie exchange and the account fetch can complete on other threads. The loop keeps
        // draining the main looper, where the form finishes, and Thread.yield gives those threads
        // a chance to run.
        while (!form.isFinishing) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        return form
    }

    @Test
    fun `the page's SSO request signs the account in through the form's SAML screen`() {
        // The server creates an account, and its session cookie is what the page leaves.
        val account = backend.addAccount("alice")

        val form = signIn(backend.sessionCookie(account))

        // A successful sign-in sets RESULT_OK, and the DomikResult in the result extras carries
        // the account the backend created.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val signedIn = DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!).masterAccount
        assertEquals(account.uid, signedIn.uid.value)
        // The store must hold exactly this one account. Comparing lists rules out duplicates or
        // stray entries.
        assertEquals(listOf(signedIn.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    @Test
    fun `a session the backend refuses closes the form with nothing signed in`() {
        // A cookie the backend does not know, so the exchange is refused.
        val form = signIn("Session_id=unknown")

        assertEquals(Activity.RESULT_CANCELED, shadowOf(form).resultCode)
        // The failed exchange must save nothing.
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }
}
