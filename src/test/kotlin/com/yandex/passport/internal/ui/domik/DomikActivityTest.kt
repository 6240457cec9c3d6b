/*
 * Exercises the native sign-in activity against a local backend server, building by hand the
 * network stack the activity's graph would build. An OkHttp use case, a base-url factory pointed
 * at the server and shared query parameters feed the send-code, verify-code and login-controller
 * parts. Each test opens the form with Robolectric. It then either drives a view model directly or
 * installs a proxy DomikComponent that answers only the methods the screen under test calls. Then
 * it waits, by idling the main looper and yielding, until an error, the form's finish or a backend
 * request appears, within 10 seconds.
 */
package com.yandex.passport.internal.ui.domik

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.network.AuthAccountClientFactory
import com.yandex.passport.data.network.AuthAccountParamsFactory
import com.yandex.passport.data.network.AuthAccountRequestFactory
import com.yandex.passport.data.network.SessionAccountFactory
import com.yandex.passport.data.network.SessionAccountParamsFactory
import com.yandex.passport.data.network.SessionAccountRequestFactory
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.entities.ConfirmationMethod
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.ui.AccountFactory
import com.yandex.passport.internal.usecase.ui.SendSmsCodeUseCase
import kotlinx.coroutines.runBlocking
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.helper.UsecaseHelperFactory
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel
import com.yandex.passport.internal.usecase.ui.RequestSmsUseCase
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.DomikError
import okhttp3.OkHttpClient
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.data.models.AuthChallenge
import com.yandex.passport.data.network.RegisterPhonishRequest
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.ui.domik.di.DomikComponent
import com.yandex.passport.internal.ui.domik.sms.SmsCodeFragment
import com.yandex.passport.internal.ui.domik.sms.SmsCodeViewModel
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.internal.ui.SharedUiFactory
import com.yandex.passport.internal.ui.domik.relogin.ReloginFragment
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsFragment
import com.yandex.passport.internal.usecase.ui.AccountUiFactory
import com.yandex.passport.internal.usecase.ui.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.ui.UiActionFactory
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.network.response.StatusInfo
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.SocialAuthWebCase
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddleware
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import javax.inject.Provider
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.passportbackend.PassportBackendServer

/**
 * The native sign-in form, its SMS sign-in: the form opened as the bouncer's fallback
 * opens it; the code sent to the phone of the sign-in track is checked at the backend stand-in,
 * the confirmed track signs its account in (the account stored), and the form answers its caller
 * with the account in its result, as the bouncer's fallback result reads it. A wrong code is
 * refused and signs nothing in.
 */
@RunWith(RobolectricTestRunner::class)
class DomikActivityTest {

    /**
     * Started per test instance. Every request factory below points at its baseUrl, and the tests
     * read back sent codes and received requests from it.
     */
    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    /**
     * Parses backend responses for each LoginController built in this class.
     */
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)
    /**
     * Production client credentials given to the track sign-in helpers and the login controllers.
     */
    private val properties = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()
    /**
     * The client id and secret that commonBackendQuery adds to the requests built on it.
     */
    private val clientInfo = object : ClientInfo {
        override fun getClientId() = "com.yandex.calendar"
        override fun getClientSecret() = "Calendar"
    }

    /**
     * Only the production environment gets a client, matching loginProperties' filter.
     */
    private val client = graph.backendClient(backend.baseUrl)
    private val clientChooser = EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build()
    /**
     * Track sign-in helper for the SMS sign-in. Its last argument comes from graph.unused, whereas
     * registrationHelper later gets a real phonish registration there.
     */
    private val trackLoginHelper = UsecaseHelperFactory.createInstance(
        clientChooser,
        properties,
        LoginController(clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), properties, graph.database, parser),
        graph.unused(),
    )

    /**
     * A request handler whose callback and execute do nothing, given to every request built here.
     */
    private val unreported = object : NetworkRequestHandler {
        override fun setCallback(callback: ApiResult<*, *>) = Unit
        override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
    }
    /**
     * Requests run on a real OkHttpClient, wrapped in the retrying use case, on the graph's
     * dispatchers.
     */
    private val okHttpUseCase = RetryingRequestUseCase(graph.dispatchers, BaseOkHttpUseCase(graph.dispatchers, OkHttpClient()))
    /**
     * The production backend url is overridden to the server's baseUrl, so every request factory
     * built on requestCreator reaches the server.
     */
    private val requestCreator = BaseUrlRequestFactory(
        EnvironmentBaseUrlProvider(
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backend.baseUrl))),
            EnvironmentDataMapper(),
        )
    )
    /**
     * Parameters common to each request; the custom provider adds none of its own.
     */
    private val commonBackendQuery = CommonBackendQuery(
        AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers),
        clientInfo,
        TimeProviderImpl(),
        object : RequestParamsProvider {
            override fun getRequestParams() = emptyList<Pair<String, String>>()
        },
    )
    /**
     * Sends an SMS code for a given track. openForm and the registration test call it directly,
     * before any screen exists, so the server has a code to report through sentPhoneCode.
     */
    private val sendCode = AccountFactory.newInstance(
        graph.dispatchers,
        AuthAccountClientFactory.newInstance(
            graph.dispatchers, okHttpUseCase, unreported,
            AuthAccountRequestFactory.newInstance(), AuthAccountParamsFactory.newInstance(requestCreator, commonBackendQuery),
        ),
        clientInfo, EnvironmentDataMapper(),
    )
    /**
     * Checks a submitted code for a track; each SMS screen in these tests is given this instance.
     */
    private val verifyCode = SessionAccountFactory.newInstance(
        graph.dispatchers, okHttpUseCase, unreported,
        SessionAccountRequestFactory.newInstance(), SessionAccountParamsFactory.newInstance(requestCreator, commonBackendQuery),
    )

    /**
     * A production filter with no other restriction; each form here is opened with it or with a
     * copy or builder derived from it.
     */
    private val loginProperties = LoginProperties(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))

    /**
     * Closes the server this instance started.
     */
    @After
    fun tearDown() = backend.close()

    /**
     * The form's SMS sign-in through its SMS code screen's view model (AuthBySmsViewModel, as the
     * form's graph builds it): a correct code hands the track to the track sign-in, whose result
     * goes to the form's router. The errors the screen shows.
     */
    private fun submitCode(form: DomikActivity, trackId: String, code: String): List<DomikError> {
        // Collects every error the screen reports; an empty list on return means the form finished
        // first.
        val errors = mutableListOf<DomikError>()
        // Built directly rather than through the form's graph. Its router wraps the form's common
        // view model, which is how a successful sign-in reaches the form and finishes it.
        val screen = AuthBySmsViewModel(
            EnvironmentDataMapper(), verifyCode, trackLoginHelper, DomikRouter(form.commonViewModel),
            DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica)), graph.unused<RequestSmsUseCase>(),
            ProfileReporter(graph.reporting, graph.features), loginProperties,
        )
        // observeForever needs no lifecycle owner, so errors arrive even though no fragment shows
        // this view model.
        screen.errorLiveData.observeForever { errors += it }
        // A track with the given id and login alice. The check starts here and finishes later,
        // which is why the loop follows.
        screen.submitCode(AuthTrack(loginProperties, trackId, "alice"), code)
        // A 10-second bound, 10_000_000_000 ns. The loop stops on the first error or when the form
        // finishes, whichever comes first.
        val deadline = System.nanoTime() + 10_000_000_000
        while (errors.isEmpty() && !form.isFinishing) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            // Idling the main looper delivers LiveData posts and router commands; the yield lets
            // background dispatcher threads run.
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        return errors
    }

    private fun openForm(): Pair<DomikActivity, String> {
        // The server opens a password track for alice and returns its id.
        val trackId = backend.startPasswordTrack("alice")
        runBlocking {
            // The code is sent before any submit, since the tests read it back through
            // sentPhoneCode for this track.
            sendCode.execute(
                SendSmsCodeUseCase.Params(Environment.PRODUCTION, trackId, "+70001234567", "ru", "ru", ConfirmationMethod.BY_SMS, false),
            ).getOrThrow()
        }
        // setup() takes the form to resumed, with loginProperties in its intent.
        val form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, loginProperties)).setup().get()
        return form to trackId
    }

    @Test
    fun `the code sent to the track's phone signs its account in and the form answers with it`() {
        val (form, trackId) = openForm()

        // Submits the exact code the server recorded for the track; the empty list means no error
        // came before the form finished.
        assertTrue(submitCode(form, trackId, backend.sentPhoneCode(trackId)!!).isEmpty())

        // The form answers RESULT_OK. Its result bundle carries alice's account, and the store
        // then holds exactly that one account.
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val result = DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!)
        assertEquals("alice", result.masterAccount.primaryDisplayName)
        assertEquals(listOf(result.masterAccount.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    @Test
    fun `a wrong code is refused and signs nothing in`() {
        val (form, trackId) = openForm()

        // Prefixing 0 gives a code that differs from the sent one. Exactly one error comes back,
        // and its exception is a BackendErrorException.
        assertTrue(submitCode(form, trackId, "0" + backend.sentPhoneCode(trackId)).single().exception is BackendErrorException)

        // Nothing finished, no result intent was set and no account was stored.
        assertTrue(!form.isFinishing)
        assertNull(shadowOf(form).resultIntent)
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }

    /**
     * The registration's SMS code step: the form's SMS code screen (SmsCodeFragment)
     * in the form, over the view model the form's graph gives it (SmsCodeViewModel, built as the
     * graph builds it, its phonish registration going to the stand-in). A wrong code shows the
     * form's error under the field and signs nothing in; the code sent to the track's phone
     * registers a phone-only account and the form answers with it.
     */
    @Test
    fun `the registration's SMS code registers a phonish account and a wrong code shows the form's error`() {
        // Phonish registration posted to the server through the same stack as the other requests.
        val registerPhonish = RegisterPhonishUseCase(
            graph.dispatchers,
            RegisterPhonishRequest(
                graph.dispatchers, okHttpUseCase, unreported, RegisterPhonishRequest.ResponseTransformer(TimeProviderImpl()),
                RegisterPhonishRequest.RegisterPhonishExecutor(requestCreator, commonBackendQuery),
            ),
            EnvironmentDataMapper(), UserInfoDataMapper(),
        )
        // Unlike trackLoginHelper, this helper gets registerPhonish as its last argument, so a
        // confirmed registration track can create an account.
        val registrationHelper = UsecaseHelperFactory.createInstance(
            clientChooser,
            properties,
            LoginController(clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), properties, graph.database, parser),
            registerPhonish,
        )
        // lateinit because the proxy reads form.commonViewModel only when the fragment asks for
        // its view model, which happens after form is assigned.
        lateinit var form: DomikActivity
        val reporter = DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica))
        // Answers only newSmsViewModel, with a fresh SmsCodeViewModel over the registration
        // helper; any other call on the component fails the check with the method's name.
        val domikComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DomikComponent::class.java)) { _, method, _ ->
            check(method.name == "newSmsViewModel") { method.name }
            SmsCodeViewModel(
                registrationHelper, graph.unused(), DomikRouter(form.commonViewModel), verifyCode, EnvironmentDataMapper(),
                reporter, graph.unused<RequestSmsUseCase>(), DomikDialogNavigator(form.commonViewModel),
                ProfileReporter(graph.reporting, graph.features), loginProperties, graph.retriever,
            )
        }
        // The process component hands out this proxy for createDomikComponent and the reporter for
        // getStatefulReporter.
        PassportDi.setComponent(graph.component("createDomikComponent" to domikComponent, "getStatefulReporter" to reporter))
        // A track id made up by the test; the code is sent for it before the form opens.
        val trackId = "registration-track"
        runBlocking {
            sendCode.execute(
                SendSmsCodeUseCase.Params(Environment.PRODUCTION, trackId, "+70001234567", "ru", "ru", ConfirmationMethod.BY_SMS, false),
            ).getOrThrow()
        }
        // Assigned before the fragment is added, so the proxy's lambda sees an initialised form.
        form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, loginProperties)).setup().get()
        // The registration track carries the phone number the code was sent to.
        val screen = SmsCodeFragment.newInstance(RegTrack(loginProperties, trackId, "+70001234567"), AuthChallenge.FlagChallenge())
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val view = screen.requireView()
        val error = view.findViewById<TextView>(R.id.text_error)
        // Types a code, taps next, then idles and yields until done holds, for at most 10 seconds.
        fun submit(code: String, done: () -> Boolean) {
            view.findViewById<EditText>(R.id.edit_sms_code).setText(code)
            view.findViewById<Button>(R.id.button_next).performClick()
            val deadline = System.nanoTime() + 10_000_000_000
            while (!done()) {
                check(System.nanoTime() < deadline) { "the code's check did not end" }
                ShadowLooper.idleMainLooper()
                Thread.yield()
            }
        }

        // A wrong code ends the wait once the error text is visible. The text must be the message
        // DomikErrors maps code.invalid to, and no account was stored.
        submit("0" + backend.sentPhoneCode(trackId)) { error.visibility == View.VISIBLE }
        assertEquals(context.getString(DomikErrors().getErrorMessageRes("code.invalid")), error.text.toString())
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())

        // The right code ends the wait when the form finishes. The result is a phonish account
        // returned as a PhoneDomikResult with the number the code went to, and it is the only
        // stored account.
        submit(backend.sentPhoneCode(trackId)!!) { form.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val account = DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!).masterAccount
        assertTrue(account.isPhonish)
        assertEquals("+70001234567", (DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!) as? PhoneDomikResult)?.phoneNumber)
        assertEquals(listOf(account.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    /**
     * The relogin screen (ReloginFragment over the ReloginViewModel the form's graph
     * gives it, as the graph builds its parts) opened in the form for an account the backend knows
     * with a phone: it runs the identifier step (LoginUseCase) for the account's login, has the
     * code sent to the account's phone on the backend's track, and the form goes on to its SMS
     * sign-in screen for that track. Its "send again" has the backend send a new code; a wrong code
     * shows the form's error, and the new code signs the account in.
     */
    @Test
    fun `the relogin screen identifies the account and goes on to its SMS sign-in, whose code sent again signs it in`() {
        // The server knows alice with a password and a phone, so her identifier step has a phone
        // to send the code to.
        backend.addPasswordAccount("alice", "secret")
        backend.addPhone("alice", "+70001234567")
        // A separate controller for the identifier step, over the same store the assertions read.
        val loginController = LoginController(clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), properties, graph.database, parser)
        // The identifier step, with its suggested language taken from the server's base url.
        val identify = AccountUiFactory.create(
            Provider { loginController }, SharedUiFactory.create(), Provider { graph.suggestedLanguage(backend.baseUrl) }, Provider { graph.dispatchers },
        ).get()
        // One sending action shared by the relogin screen and the SMS screen; it sends codes
        // through sendCode.
        val requestSms = UiActionFactory.newInstance(
            sendCode, PassportAppInfo(context, LocaleHelper(graph.properties)), DomikErrors(), graph.suggestedLanguage(backend.baseUrl),
            CountrySuggestionUseCase(
                graph.dispatchers,
                CountrySuggestionRequest(graph.dispatchers, okHttpUseCase, unreported, CountrySuggestionRequest.RequestFactory(requestCreator, commonBackendQuery)),
                EnvironmentDataMapper(),
            ),
            graph.dispatchers,
        )
        lateinit var form: DomikActivity
        // Counts deliveries of the SMS screen's getErrors LiveData; the resend wait below treats
        // the first delivery as the end of send-again.
        var resent = 0
        val reporter = DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica))
        // Answers the four methods the relogin and SMS screens call, building a fresh router over
        // the form's common view model on each call; anything else fails with the method's name.
        val domikComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DomikComponent::class.java)) { _, method, _ ->
            when (method.name) {
                "getDomikDesignProvider" -> DomikModule_GetDomikDesignProviderFactory.getDomikDesignProvider()
                "getDomikRouter" -> DomikRouter(form.commonViewModel)
                "newReloginViewModel" -> ReloginViewModel(DomikRouter(form.commonViewModel), AuthRouter(form.commonViewModel), reporter, requestSms, identify!!)
                "newAuthBySmsViewModel" -> AuthBySmsViewModel(
                    EnvironmentDataMapper(), verifyCode, trackLoginHelper, DomikRouter(form.commonViewModel), reporter, requestSms,
                    ProfileReporter(graph.reporting, graph.features), loginProperties,
                ).also { it.getErrors().observeForever { resent++ } }
                else -> error(method.name)
            }
        }
        PassportDi.setComponent(graph.component("createDomikComponent" to domikComponent, "getStatefulReporter" to reporter))
        form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, loginProperties)).setup().get()
        // Relogin starts with only alice's login in its track; the track id comes from the
        // identifier step.
        form.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ReloginFragment.newInstance(AuthTrack(loginProperties, login = "alice"), false)).commitNow()

        // The same poll as elsewhere: idle, yield, and fail with the given message after 10
        // seconds.
        fun await(what: String, done: () -> Boolean) {
            val deadline = System.nanoTime() + 10_000_000_000
            while (!done()) {
                check(System.nanoTime() < deadline) { what }
                ShadowLooper.idleMainLooper()
                Thread.yield()
            }
        }
        // Relogin has done its steps once the content fragment is the SMS sign-in screen.
        await("the relogin did not go on") { form.supportFragmentManager.findFragmentById(android.R.id.content) is AuthBySmsFragment }
        val next = form.supportFragmentManager.findFragmentById(android.R.id.content)!!
        // The track the router passed is read back from the new fragment's arguments, using the
        // deprecated untyped getParcelable.
        @Suppress("DEPRECATION")
        val track = next.requireArguments().getParcelable<AuthTrack>(DomikTrack.KEY_TRACK)!!
        // The track carries alice's login and phone, and the server recorded a code for its id.
        assertEquals("alice", track.login)
        assertEquals("+70001234567", track.phone)
        assertTrue(backend.sentPhoneCode(track.trackId!!) != null)

        // Counts the requests the server received on the phone-confirm submit path, the path each
        // code send goes to.
        fun sends() = backend.received.count { it.path.startsWith("/1/bundle/phone/confirm/submit") }
        val sent = sends()
        // Send again: the wait ends on the first errors delivery, and exactly one more submit must
        // have reached the server by then.
        next.requireView().findViewById<Button>(R.id.button_resend_sms).performClick()
        await("no new code was sent") { resent == 1 }
        assertEquals(sent + 1, sends())
        val error = next.requireView().findViewById<TextView>(R.id.text_error)
        // A wrong code built from the latest recorded code, which after the resend is the new one.
        next.requireView().findViewById<EditText>(R.id.edit_sms_code).setText("0" + backend.sentPhoneCode(track.trackId!!))
        next.requireView().findViewById<Button>(R.id.button_next).performClick()
        await("the wrong code was not refused") { error.visibility == View.VISIBLE }
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
        // The new code signs alice in and the form finishes with her account.
        next.requireView().findViewById<EditText>(R.id.edit_sms_code).setText(backend.sentPhoneCode(track.trackId!!))
        next.requireView().findViewById<Button>(R.id.button_next).performClick()
        await("the new code signed nothing in") { form.isFinishing }
        assertEquals("alice", DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!).masterAccount.primaryDisplayName)
    }

    /**
     * Social sign-in from the native form: the identifier step found a social account (its track's status
     * says SOCIAL) and the router posts its social sign-in; the form opens the sign-in page of the
     * network the form was opened for (the web view's social case for Facebook), and shows its
     * progress while the router says so.
     */
    /** The process component with the parts the form's social sign-in builds its authenticator from. */
    private fun setSocialComponent() {
        val reporter = DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica))
        // Installs the getters the social sign-in builds its authenticator from. The client
        // chooser is the real one; the other entries come from graph.unused, three of them with
        // their types looked up by class name.
        PassportDi.setComponent(
            graph.component(
                "getStatefulReporter" to reporter, "getClientChooser" to clientChooser,
                "getHashEncoder" to graph.unused<com.yandex.passport.internal.util.HashEncoder>(),
                "getAuthByCodeUseCase" to graph.unused(Class.forName("com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase")),
                "getAuthorizeByMailOAuthTaskIdUseCase" to graph.unused(Class.forName("com.yandex.passport.internal.usecase.ui.MailishSocialMasterAccountUseCase")),
                "getAuthByCookieUseCase" to graph.unused(Class.forName("com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase")),
                "getLoginController" to graph.unused<LoginController>(),
                "getSocialReporter" to graph.unused<com.yandex.passport.internal.report.reporters.SocialReporter>(),
            )
        )
    }

    @Test
    fun `a social login opens its network's sign-in page and the router's progress shows and hides`() {
        // Installs the social component before the form is created.
        setSocialComponent()
        // Login properties restricted to one social network through PassportSocialConfiguration.
        val socialProperties = LoginProperties.Builder().setFilter(loginProperties.filter)
            .setSocialConfiguration(PassportSocialConfiguration.SOCIAL_FACEBOOK).build()
        val form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, socialProperties)).setup().get()
        // A second router over the form's common view model, so what it posts reaches the form.
        val router = DomikRouter(form.commonViewModel)
        // A track whose status reports the SOCIAL account type, as an identifier step would leave
        // it.
        val track = AuthTrack(socialProperties, "social-track", "alice", status = StatusInfo("social-track", emptyList(), com.yandex.passport.internal.entities.AccountType.SOCIAL))

        // Progress is turned on before the social sign-in is posted; the idle delivers both.
        router.setProgressVisible(true)
        router.showSocialAuth(false, track)
        ShadowLooper.idleMainLooper()
        // The progress is taken as the last child of the content view, the one on top.
        val progress = (form.findViewById<android.view.ViewGroup>(android.R.id.content)).let { it.getChildAt(it.childCount - 1) }
        assertTrue(progress is android.widget.ProgressBar && progress.visibility == View.VISIBLE)
        // The web view activity is started with the SOCIAL_AUTH case and, in its data bundle, the
        // network's provider name.
        val started = shadowOf(form).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("SOCIAL_AUTH", started.getStringExtra("web-case-type"))
        assertEquals("facebook", started.getBundleExtra("web-case-data")?.getString(SocialAuthWebCase.KEY_SOCIAL_PROVIDER))

        // Turning progress off hides the view as GONE, not INVISIBLE.
        router.setProgressVisible(false)
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, progress.visibility)
    }

    /**
     * Social sign-in across a rotation: the form recreated while its network's sign-in page is open still
     * signs in the account of the session the page comes back with, and answers with it.
     */
    @Test
    fun `a social sign-in page answering the recreated form signs its account in`() {
        setSocialComponent()
        // The component just installed, kept so the proxy below can forward to it.
        val component = PassportDi.getPassportProcessGlobalComponent()
        val cookieSignIn = com.yandex.passport.internal.ui.sloth.SlothFixture.cookieUseCase(context, graph, backend)
        // Wraps the installed component: getAuthByCookieUseCase returns cookieSignIn, which signs
        // in against the server, and every other call is forwarded, with null args passed as none.
        PassportDi.setComponent(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.yandex.passport.internal.di.component.PassportProcessGlobalComponent::class.java)) { _, method, args ->
                if (method.name == "getAuthByCookieUseCase") cookieSignIn else method.invoke(component, *args.orEmpty())
            } as com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
        )
        // An account the server knows; its session cookie is what the page hands back.
        val account = backend.addAccount("alice")
        val socialProperties = LoginProperties.Builder().setFilter(loginProperties.filter)
            .setSocialConfiguration(PassportSocialConfiguration.SOCIAL_FACEBOOK).build()
        // With a social configuration, opening the form starts the sign-in page for a result at
        // once.
        val controller = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, socialProperties)).setup()
        val page = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(WebViewActivity::class.java.name, page.intent.component?.className)

        // recreate() destroys and rebuilds the form, and the result is delivered to the new
        // instance.
        controller.recreate()
        val form = controller.get()
        // A production cookie carrying alice's server session, written into the result extras the
        // way CookieProperty reads them.
        val cookie = com.yandex.passport.internal.entities.Cookie(Environment.PRODUCTION, backend.baseUrl, backend.sessionCookie(account), backend.baseUrl)
        val answer = android.content.Intent().putExtras(android.os.Bundle().also { com.yandex.passport.internal.methods.CookieProperty.write(it, cookie) })
        // The result is matched to the request through the page's original intent.
        shadowOf(form).receiveResult(page.intent, Activity.RESULT_OK, answer)
        val deadline = System.nanoTime() + 10_000_000_000
        while (!form.isFinishing) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        // The form answers with alice's uid, compared as raw values.
        assertEquals(account.uid, DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!).masterAccount.uid.value)
    }

    /**
     * Social sign-in from the web page: its socialAuth request (a provider code) reaches the bouncer, whose
     * fallback opens the form with it as FallbackViewModel does; the form opens that network's
     * sign-in page.
     */
    @Test
    fun `the page's social request opens its network's sign-in page through the bouncer's fallback`() {
        setSocialComponent()
        // Runs ReportMiddleware over one SocialRequest action and a state holding loginProperties.
        // single() requires exactly one output, which is cast to Fallback.
        val fallback = runBlocking {
            ReportMiddleware(UidEventReporter(graph.reporting, graph.features)).combine(
                flowOf(BouncerAction.ProcessEvent(BouncerResult.SocialRequest("vkontakte"))),
                flowOf(BouncerState(loginProperties = loginProperties)),
            ).single()
        } as BouncerAction.Fallback
        // The form's intent carries the fallback's properties plus its external auth request under
        // ExternalAuthRequest.KEY, as the fallback would open it.
        val intent = DomikActivity.createIntent(context, fallback.fallback.properties)
            .putExtra(ExternalAuthRequest.KEY, fallback.fallback.externalAuthRequest)
        val form = Robolectric.buildActivity(DomikActivity::class.java, intent).setup().get()

        // The started page carries the provider code from the request.
        val started = shadowOf(form).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        assertEquals("SOCIAL_AUTH", started.getStringExtra("web-case-type"))
        assertEquals("vkontakte", started.getBundleExtra("web-case-data")?.getString(SocialAuthWebCase.KEY_SOCIAL_PROVIDER))
    }

    /**
     * The name screen of a phonish account's upgrade (UsernameFragment over the UsernameViewModel the
     * form's graph gives it), opened with a turbo app's names in the login properties: it fills them
     * in and submits them at once, for the account it was opened for, to the backend's upgrade.
     */
    @Test
    fun `the name screen opened with turbo names submits them for its account`() {
        // lateinit for the same reason as in the registration test: the proxy reads the form only
        // after it is assigned.
        lateinit var form: DomikActivity
        // Upgrade use case posting to the server; its last three arguments come from graph.unused.
        val upgrade = com.yandex.passport.internal.usecase.ui.UpgradePhonishUseCase(
            graph.dispatchers,
            com.yandex.passport.data.network.PhonishToNeophonishRequest(
                graph.dispatchers, okHttpUseCase, unreported,
                com.yandex.passport.data.network.PhonishToNeophonishRequest.RequestFactory(requestCreator, commonBackendQuery), graph.deviceAuthApi,
            ),
            EnvironmentDataMapper(), ProfileReporter(graph.reporting, graph.features), graph.unused(), graph.unused(), graph.unused(),
        )
        // Answers only the design provider and the username view model; any other call fails with
        // the method's name.
        val domikComponent = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DomikComponent::class.java)) { _, method, _ ->
            when (method.name) {
                "getDomikDesignProvider" -> DomikModule_GetDomikDesignProviderFactory.getDomikDesignProvider()
                "newUsernameInputViewModel" -> com.yandex.passport.internal.ui.domik.username.UsernameViewModel(upgrade, DomikRouter(form.commonViewModel))
                else -> error(method.name)
            }
        }
        PassportDi.setComponent(graph.component("createDomikComponent" to domikComponent, "getStatefulReporter" to DomikAnalyticsReporter(AnalyticsTracker(graph.appMetrica))))
        // Turbo names Alice and Smith; its first two fields are null.
        val turbo = loginProperties.copy(turboInfo = com.yandex.passport.internal.entities.TurboAuthParams(null, null, "Alice", "Smith"))
        // An account row for uid 7 whose display name is a phone number; its master account is
        // what the name screen is created with.
        val account = com.yandex.passport.internal.AccountRow(
            "alice", "token-7", com.yandex.passport.internal.entities.Uid.create(Environment.PRODUCTION, 7L).toSerialized(),
            """{"uid":7,"display_name":"+70001234567","primary_alias_type":10}""", null, null, null, null, null,
        ).masterAccount!!
        form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, turbo)).setup().get()
        // The registration track's id is the one the names must be submitted with.
        val screen = com.yandex.passport.internal.ui.domik.username.UsernameFragment.createWithAccount(RegTrack(turbo, "upgrade-track"), account)
        form.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        // Waits up to 10 seconds for the server to receive a request on the upgrade commit path;
        // the screen submits on its own, with no tap.
        val deadline = System.nanoTime() + 10_000_000_000
        while (backend.received.none { it.path.startsWith("/1/bundle/complete/commit_phonish_to_neophonish") }) {
            check(System.nanoTime() < deadline) { "the names were not submitted" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        // single() also fails if the names were submitted more than once.
        val submitted = backend.received.single { it.path.startsWith("/1/bundle/complete/commit_phonish_to_neophonish") }
        // The form fields carry both turbo names and the RegTrack's id.
        assertEquals(listOf("Alice", "Smith", "upgrade-track"), listOf(submitted.form["firstname"], submitted.form["lastname"], submitted.form["track_id"]))
    }
}
