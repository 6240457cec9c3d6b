package com.yandex.passport.internal.ui.challenge.changecurrent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.properties.SetCurrentAccountProperties
import com.yandex.passport.internal.ui.challenge.ChallengeBackend
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.usecase.LogoutAccountUseCase
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddlewareFactory
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * Changing the current account (the set-current-account challenge, its screen started as
 * the library starts it). The account current until now passes the backend's risk check first;
 * the switch happens only when it passes.
 */
@RunWith(RobolectricTestRunner::class)
class SetCurrentAccountViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val backend = PassportBackendServer.start()
    private val parts = ChallengeBackend(context, graph, backend)
    private val current = CurrentAccountStorage(graph.preferences)

    @After
    fun close() {
        backend.close()
        graph.database.close()
    }

    @Test
    fun switchesOnlyWhenTheCurrentAccountPassesItsCheck() {
        PassportDi.setComponent(graph.component("createSetCurrentAccountComponent" to builder()))
        val ann = parts.store(backend.addAccount("ann"))
        val bob = parts.store(backend.addAccount("bob"))
        current.setCurrentUid(ann)

        assertEquals(Activity.RESULT_OK to bob, start(bob))
        assertEquals(bob, current.getCurrentUid())

        backend.setRiskAction(bob.value, "deny")
        assertEquals(6 to null, start(ann))
        assertEquals(bob, current.getCurrentUid())
    }

    /**
     * The bouncer's challenge start: a check that passes ends the challenge passed, one that is
     * denied ends it denied, and a second check that still asks for a challenge does not offer the
     * page again.
     */
    @Test
    fun theBouncersChallengeEndsAsTheCheckAnswers() = runBlocking {
        val ann = parts.store(backend.addAccount("ann"))
        val parameters = BouncerParameters(LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet())), emptyList(), emptyMap(), null, null, false, true)
        val start = ChallengeMiddlewareFactory.newInstance(helper)
        suspend fun check(again: Boolean = false) =
            start.transformFlow(flowOf(BouncerAction.ChallengeRequired(parameters, ann, PassportTheme.FOLLOW_SYSTEM, again))).single()

        assertEquals(BouncerAction.ChallengeFinished(parameters, true), check())
        backend.setRiskAction(ann.value, "deny")
        assertEquals(BouncerAction.ChallengeFinished(parameters, false), check())
        backend.setRiskAction(ann.value, "challenge")
        assertEquals(BouncerAction.ChallengeFinished(parameters, false), check(again = true))
    }

    /** The challenge check as the process graph builds it, over the backend stand-in. */
    private val helper: ChallengeHelper by lazy { parts.helper() }

    /** The set-current-account component as the process graph builds it. */
    private fun builder(): ChangeCurrentComponent.Builder {
        val dispatchers = graph.dispatchers
        val setCurrent = LogoutAccountUseCase(dispatchers, graph.retriever, current, graph.eventReporter)
        val resolver = CurrentAccountResolver(graph.retriever, current)
        return object : ChangeCurrentComponent.Builder {
            lateinit var uid: Uid
            lateinit var theme: PassportTheme
            lateinit var viewModel: SetCurrentAccountViewModel
            override fun uid(uid: Uid) = apply { this.uid = uid }
            override fun theme(theme: PassportTheme) = apply { this.theme = theme }
            override fun viewModel(viewModel: SetCurrentAccountViewModel) = apply { this.viewModel = viewModel }
            override fun build() = object : ChangeCurrentComponent {
                override fun getSessionProvider() = Provider {
                    ChangeCurrentViewModelFactory.provideViewModel(uid, theme, viewModel, helper, setCurrent, resolver)
                }
            }
        }
    }

    /**
     * The screen started as the library starts it, with its properties in the extras, for [uid]:
     * its result code and the uid it answers, once it has finished (the main looper kept running).
     */
    private fun start(uid: Uid): Pair<Int, Uid?> {
        AppContext.set(context)
        val intent = Intent(context, SetCurrentAccountActivity::class.java)
            .putExtra("passport-set-current-account-properties", SetCurrentAccountProperties(uid, ProgressProperties()))
        val activity = Robolectric.buildActivity(SetCurrentAccountActivity::class.java, intent).setup().get()
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!activity.isFinishing && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val result = shadowOf(activity)
        return result.resultCode to result.resultIntent?.extras?.let { Uid.fromBundleOrNull(it) }
    }
}
