/*
 * Drives the log-out challenge end to end over a test account graph and a local backend server.
 * The test installs a process component whose log-out builder wires the real token-dropping and
 * account-removal use cases into the model. It then stores accounts on both sides and sets the
 * backend's risk verdict per account. For each log-out it runs a fresh LogoutViewModel and polls
 * its challenge flow until a Result appears. The graph, server and current-account storage are
 * fields of the instance, so each test gets its own, and close() shuts the server and database.
 */
package com.yandex.passport.internal.ui.challenge.logout

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeBackend
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel.ChallengeState
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase
import com.yandex.passport.internal.usecase.RemoveAccountUseCase
import com.yandex.passport.internal.usecase.ResetAccountFlagsUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.flow.SharedFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * The library's own log-out of an account (the log-out challenge's model, as its view model builds
 * it from the process component): once the account passes its risk check, dropping the client
 * token keeps the account on the device without its token, dropping the X token removes it; a
 * denied check drops nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    /**
     * Started as the instance is built; JUnit builds one instance per test, so every test talks to
     * its own server.
     */
    private val backend = PassportBackendServer.start()
    /**
     * Joins context, graph and server; its store, helper and removeAccount are what the test and
     * builder() feed into the model.
     */
    private val parts = ChallengeBackend(context, graph, backend)
    /**
     * Reads the current uid from the same graph preferences the RemoveAccountUseCase in builder()
     * is given, so changes made by the use case show up here.
     */
    private val current = CurrentAccountStorage(graph.preferences)

    @After
    fun close() {
        // The server goes first, then the database; both were opened by this instance's field
        // initialisers.
        backend.close()
        graph.database.close()
    }

    @Test
    fun logsOutAsTheBehaviourSaysOnceTheCheckPasses() {
        // Must precede any LogoutViewModel: the component's createLogoutComponent entry hands out
        // builder(), which is how the model gets its wiring.
        PassportDi.setComponent(graph.component("createLogoutComponent" to builder()))
        // Each account is added on the server first, then stored locally; store returns the local
        // Uid that every later call uses.
        val ann = parts.store(backend.addAccount("ann"))
        val bob = parts.store(backend.addAccount("bob"))
        // Ann is made current so the test can show that her allowed log-out clears the current
        // uid.
        current.setCurrentUid(ann)

        // With the risk check denied the result is false, and ann's client token for the test
        // client id is still there afterwards.
        backend.setRiskAction(ann.value, "deny")
        assertEquals(ChallengeState.Result(false), logOut(ann, LogoutBehaviour.DROP_CLIENT_TOKEN))
        assertNotNull(graph.database.getClientToken(ann, ChallengeBackend.CLIENT_ID))

        // Once allowed, DROP_CLIENT_TOKEN removes only that token: the account is still
        // retrievable, and the current uid is cleared because ann was current.
        backend.setRiskAction(ann.value, "allow")
        assertEquals(ChallengeState.Result(true), logOut(ann, LogoutBehaviour.DROP_CLIENT_TOKEN))
        assertNull(graph.database.getClientToken(ann, ChallengeBackend.CLIENT_ID))
        assertNotNull(graph.retriever.retrieve().findAccountByUid(ann))
        assertNull(current.getCurrentUid())

        // Bob's risk action is never set, so this expects the server to allow by default;
        // DROP_X_TOKEN removes his account outright.
        assertEquals(ChallengeState.Result(true), logOut(bob, LogoutBehaviour.DROP_X_TOKEN))
        assertNull(graph.retriever.retrieve().findAccountByUid(bob))
    }

    /** The model's result for [uid] logged out with [behaviour] (the main looper kept running). */
    private fun logOut(uid: Uid, behaviour: LogoutBehaviour): ChallengeState {
        // A new view model for each call, with behaviour assigned before the flow is requested.
        val viewModel = LogoutViewModel().apply { this.behaviour = behaviour }
        // The cast relies on the flow being a SharedFlow, whose replayCache is polled below; any
        // other flow type throws ClassCastException here.
        val states = viewModel.getChallengeFlow(uid, PassportTheme.FOLLOW_SYSTEM) as SharedFlow<ChallengeState>
        // A 30-second wall-clock bound. Each round idles the main looper so posted work runs, then
        // reads the latest replayed state; only a Result ends the loop, and progress states are
        // skipped.
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            (states.replayCache.lastOrNull() as? ChallengeState.Result)?.let { return it }
            // The 10 ms pause lets work on background dispatchers advance between looper idles.
            Thread.sleep(10)
        }
        // Reached only if no Result was replayed within 30 seconds.
        throw AssertionError("no result")
    }

    /** The log-out component as the process graph builds it. */
    private fun builder() = object : LogoutComponent.Builder {
        // Records what the view model's builder calls pass in. These are lateinit: reading any of
        // them before it was set throws UninitializedPropertyAccessException.
        lateinit var uid: Uid
        lateinit var theme: PassportTheme
        lateinit var viewModel: LogoutViewModel
        lateinit var behaviour: LogoutBehaviour
        override fun uid(uid: Uid) = apply { this.uid = uid }
        override fun theme(theme: PassportTheme) = apply { this.theme = theme }
        override fun viewModel(viewModel: LogoutViewModel) = apply { this.viewModel = viewModel }
        override fun behaviour(behaviour: LogoutBehaviour) = apply { this.behaviour = behaviour }
        override fun build() = object : LogoutComponent {
            // The provider reads the builder's fields only when get() runs, so the order of the
            // builder calls doesn't matter as long as all of them come first.
            override fun getSessionProvider() = Provider {
                // Drops tokens in the graph's database, the same one the test asserts on.
                val dropTokens = ClientTokenDroppingInteractor(graph.database, graph.eventReporter, graph.pushSubscriber(), graph.pushManager)
                // Given the test's current storage, so the log-out's clearing of the current
                // account is what assertNull(current.getCurrentUid()) observes.
                val logout = RemoveAccountUseCase(
                    graph.dispatchers, graph.retriever, dropTokens, current, graph.eventReporter,
                    ResetAccountFlagsUseCase(graph.dispatchers, graph.preferences), MemberAccountRepository(), graph.flags,
                )
                // The whole-account removal path, also over the test's current storage.
                val delete = parts.removeAccount(current)
                // The arguments follow LogoutModelFactory.newInstance's order. The
                // FindMasterAccountUseCase reads from graph.retriever, the same retriever the test
                // queries after each log-out.
                LogoutModelFactory.newInstance(
                    uid, theme, viewModel, parts.helper(), logout, behaviour, FindMasterAccountUseCase(graph.dispatchers, graph.retriever), delete,
                )
            }
        }
    }
}
