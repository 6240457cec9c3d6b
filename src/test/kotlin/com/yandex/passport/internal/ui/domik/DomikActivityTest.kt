package com.yandex.passport.internal.ui.domik

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.common.ClientInfo
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.analytics.BackendReporter
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.helper.UsecaseHelperFactory
import com.yandex.passport.internal.interaction.DomikLoginInteraction
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.client.BackendClient
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.requester.BackendRequester
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.ErrorMapper
import okhttp3.OkHttpClient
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
 * Job 93 (the native sign-in form), its sign-in end: the form opened as the bouncer's fallback
 * opens it; a track whose phone the user confirmed signs its account in at the backend stand-in
 * (the account stored), and the form answers its caller with the account in its result, as the
 * bouncer's fallback result reads it. A track not confirmed signs nothing in.
 */
@RunWith(RobolectricTestRunner::class)
class DomikActivityTest {

    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)
    private val properties = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()

    private val client = BackendClient(
        OkHttpClient(),
        BackendRequester(
            Environment.PRODUCTION,
            BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to backend.baseUrl))),
        ),
        ClientCredentials("calendar-client", "calendar-secret"),
        parser,
        object : BackendReporter {
            override fun reportError(e: Throwable) = Unit
        },
        AnalyticsReporter(context, AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers), "7.47.0", "1"),
        PassportAppInfo(context, LocaleHelper(graph.properties)),
        object : ClientInfo {
            override fun getClientId() = "com.yandex.calendar"
            override fun getClientSecret() = "Calendar"
        },
    )
    private val clientChooser = EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build()
    private val trackLoginHelper = UsecaseHelperFactory.createInstance(
        clientChooser,
        properties,
        LoginController(clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), properties, graph.database, parser),
        graph.unused(),
    )

    private val loginProperties = LoginProperties(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))

    @After
    fun tearDown() = backend.close()

    /** The form's sign-in by a track, wired as its SMS code screen wires it: the result goes to the form's router. */
    private fun signIn(form: DomikActivity, trackId: String): List<DomikError> {
        val errors = mutableListOf<DomikError>()
        val router = DomikRouter(form.commonViewModel)
        val interaction = DomikLoginInteraction(trackLoginHelper, ErrorMapper(), router::returnResult) { errors += it }
        interaction.login(AuthTrack(loginProperties, trackId, "alice"))
        val deadline = System.nanoTime() + 10_000_000_000
        while (interaction.isLoading.value != false || (errors.isEmpty() && !form.isFinishing)) {
            check(System.nanoTime() < deadline) { "the sign-in did not end" }
            ShadowLooper.idleMainLooper()
            Thread.yield()
        }
        return errors
    }

    @Test
    fun `a confirmed track signs its account in and the form answers with it`() {
        val trackId = backend.startPasswordTrack("alice")
        backend.confirmPhone(trackId)
        val form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, loginProperties)).setup().get()

        assertTrue(signIn(form, trackId).isEmpty())

        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val result = DomikResult.fromBundle(shadowOf(form).resultIntent.extras!!)
        assertEquals("alice", result.masterAccount.primaryDisplayName)
        assertEquals(listOf(result.masterAccount.uid), graph.store.retrieveAccounts().getAllAccounts().map { it?.uid })
    }

    @Test
    fun `a track whose phone is not confirmed signs nothing in`() {
        val trackId = backend.startPasswordTrack("alice")
        val form = Robolectric.buildActivity(DomikActivity::class.java, DomikActivity.createIntent(context, loginProperties)).setup().get()

        assertEquals(listOf("track.not_confirmed"), signIn(form, trackId).map { it.errorCode })

        assertTrue(!form.isFinishing)
        assertNull(shadowOf(form).resultIntent)
        assertTrue(graph.store.retrieveAccounts().getAllAccounts().isEmpty())
    }
}
