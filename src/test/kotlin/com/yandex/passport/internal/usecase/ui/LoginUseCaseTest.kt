package com.yandex.passport.internal.usecase.ui

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.SharedUiFactory
import com.yandex.passport.internal.ui.domik.AuthTrack
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * The native sign-in form's identifier step, as the relogin screen runs it: the
 * form's LoginUseCase, built as the graph builds it (AccountUiFactory), asks the backend stand-in
 * what it knows of the login. A known login with a phone goes on to its SMS code step on the
 * backend's track, with the login and phone the backend answered; a login the backend refuses
 * reaches the form's error with the backend's code.
 */
@RunWith(RobolectricTestRunner::class)
class LoginUseCaseTest {

    private val backend = PassportBackendServer.start()
    private val graph = TestAccountsGraph(ApplicationProvider.getApplicationContext<Context>())
    private val properties = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()
    private val clientChooser = EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, graph.backendClient(backend.baseUrl)).build()
    private val loginController = LoginController(
        clientChooser, AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags), properties, graph.database,
        ResponseParser(graph.tracker, graph.clock, graph.tokenReporter),
    )
    private val useCase: LoginUseCase = checkNotNull(AccountUiFactory.create(
        Provider { loginController }, SharedUiFactory.create(), Provider { graph.suggestedLanguage(backend.baseUrl) }, Provider { graph.dispatchers },
    ).get())

    @After
    fun tearDown() = backend.close()

    /** The step for [login] as the form runs it: which way the form was sent on, with the track. */
    private fun identify(login: String): Pair<String, AuthTrack> {
        val told = mutableListOf<Pair<String, AuthTrack>>()
        val track = AuthTrack(LoginProperties(AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet())), login = login)
        runBlocking {
            useCase.execute(
                LoginUseCase.Params(
                    track,
                    onCanAuthorizeBySms = { told += "sms" to it },
                    onCanRegister = { told += "register" to it },
                    onSocialAuth = { told += "social" to it },
                    onError = { errorTrack, error -> told += error.errorCode to errorTrack },
                )
            )
        }
        return told.single()
    }

    @Test
    fun `a known login with a phone goes on to its SMS code on the backend's track`() {
        backend.addPasswordAccount("alice", "secret")
        backend.addPhone("alice", "+70001234567")

        val (step, track) = identify("alice")

        assertEquals("sms", step)
        assertEquals("alice", track.login)
        assertEquals("+70001234567", track.phone)
        assertNotNull(track.trackId)
    }

    @Test
    fun `a login the backend refuses reaches the form's error`() {
        assertEquals("login.empty", identify(" ").first)
    }
}
