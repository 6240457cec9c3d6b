/*
 * Wires the account-upgrade performers and use cases by hand over a TestAccountsGraph, against a
 * PassportBackendServer started for each test instance and closed in stop. Accounts are signed in
 * by master token, then driven three ways: the status method, the screen's view model, and the
 * full activity round trip through the sloth screen. The status writer and the refuse use case are
 * shared objects, so whatever path records an outcome, the CACHED status query sees it. Work that
 * must leave the main thread runs through graph.onBinderThread, while untilSome pumps the main
 * looper until asynchronous answers arrive.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.EventType
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.module.ViewModelFactory
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.AccountUpgradeRefusePerformer
import com.yandex.passport.internal.methods.performer.AccountUpgradeStatusPerformer
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.ui.sloth.SlothFixture
import com.yandex.passport.internal.ui.sloth.StandaloneSlothActivity
import com.yandex.passport.internal.upgrader.CompleteAccountUpgradeUseCase
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.internal.upgrader.MarkUpgradeNotNeededUseCase
import com.yandex.passport.internal.upgrader.UpgradeLaunchUseCase
import com.yandex.passport.internal.upgrader.UpgradeStashUseCase
import com.yandex.passport.internal.upgrader.UpgradeStatusWriter
import com.yandex.passport.internal.upgrader.UpgradeType
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import com.yandex.passport.sloth.command.SlothInterpreterFixture
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.ui.SlothJsApi
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * Account upgrade (lite or social to full), through the methods the host calls and the
 * upgrade screen's model, joined as the library's component joins them, against the backend
 * stand-in's completion status.
 */
@RunWith(RobolectricTestRunner::class)
class AccountUpgradeTest {

    /**
     * JUnit makes a fresh instance per test, so each test gets its own server and accounts.
     */
    private val backend = PassportBackendServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val appInfo = PassportAppInfo(context, LocaleHelper(graph.properties))
    private val shortInfo = graph.userInfoRequest(backend.baseUrl)
    private val reporter = UpgraderReporter(graph.reporting, graph.features)
    /**
     * A single writer is shared by completion, stash and the success use case, so all of them
     * record into the same stored status.
     */
    private val writer = UpgradeStatusWriter(graph.updater, graph.clock)

    /**
     * Serves both ACTUAL and CACHED queries. The tests ask ACTUAL first, so CACHED then returns
     * what that query stored.
     */
    private val getStatus = AccountUpgradeStatusPerformer(
        graph.retriever,
        CompleteAccountUpgradeUseCase(graph.dispatchers, graph.retriever, shortInfo, appInfo, writer, reporter, EnvironmentDataMapper()),
        reporter,
    )
    /**
     * The same instance backs the decline method and the component's refuse use case, so both
     * paths record SKIPPED alike.
     */
    private val refuse = UpgradeStashUseCase(graph.dispatchers, graph.retriever, writer, reporter)
    private val decline = AccountUpgradeRefusePerformer(refuse)
    /**
     * Asks the backend for the account's upgrade URL; the screen model receives it through the
     * Provider below.
     */
    private val launch = UpgradeLaunchUseCase(
        graph.dispatchers,
        GetUpgradeUrlUseCase(graph.retriever, shortInfo, EnvironmentDataMapper(), appInfo),
        graph.retriever,
        reporter,
    )

    @After
    fun stop() = backend.close()

    /**
     * Blocks until the master-token authorization saves the account. The returned uid is what
     * every later call addresses.
     */
    private fun signIn(account: PassportBackendServer.Account): Uid = graph.onBinderThread {
        runBlocking {
            AuthorizeByMasterTokenUseCase(
                graph.dispatchers,
                LoginWithMasterTokenUseCase(
                    graph.dispatchers, graph.userInfo(backend.baseUrl), graph.tokenReporter, graph.database,
                    LanguageProvider(context, LocaleHelper(graph.properties)),
                ),
                AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
            ).execute(AuthorizeByMasterTokenUseCase.Params(Environment.PRODUCTION, MasterToken(account.masterToken), emptyList()))
                .getOrThrow().uid
        }
    }

    /**
     * perform returns an untyped Result; getOrThrow rethrows a failure inside the test.
     */
    private fun status(uid: Uid, type: UpgradeType) = graph.onBinderThread {
        getStatus.perform(ApiMethod.GetAccountUpgradeStatusMethod(uid, type)) as Result<*>
    }.getOrThrow()

    /** The upgrade screen's model, made as the component makes it, started for [uid]. */
    private fun screenEvent(uid: Uid): AccountUpgradeViewModel.EventItem {
        val viewModel = screenModels.get() as AccountUpgradeViewModel
        // start must come before events, and only the first event is read.
        viewModel.start(UpgraderExtras(uid, PassportTheme.LIGHT))
        return graph.onBinderThread { runBlocking { viewModel.events().first() } }
    }

    /** The screen's model provider, as the component's view model map holds it. */
    @Suppress("UNCHECKED_CAST")
    private val screenModels = UpgradeViewModelProvider.create(Provider { launch }) as Provider<ViewModel>

    /** Keeps the main thread running until [get] answers (the page's address comes from the backend stand-in). */
    private fun <T : Any> untilSome(get: () -> T?): T {
        // 6000 rounds of a 10 ms sleep bound the wait at about 60 seconds, plus idle time.
        repeat(6000) {
            // Runs queued main-thread work first, since answers are posted there.
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not answered")
    }

    @Test
    fun liteAccountIsOfferedItsUpgradePageAndCanDeclineIt() {
        val lite = backend.addAccount("lite.user")
        backend.offerCompletion(lite, "${backend.baseUrl}/profile/upgrade")
        val uid = signIn(lite)

        // A lite account with an offered completion reads NEEDED from both the backend query and
        // the stored status.
        assertEquals(UpgradeStatus.NEEDED, status(uid, UpgradeType.ACTUAL))
        assertEquals(UpgradeStatus.NEEDED, status(uid, UpgradeType.CACHED))

        // The cast fails the test if the model emitted an error instead.
        val launch = screenEvent(uid) as AccountUpgradeViewModel.EventItem.Launch
        val variant = launch.params.variant as SlothVariant.AccountUpgrade
        assertEquals("${backend.baseUrl}/profile/upgrade", variant.url)
        assertEquals(uid, variant.uid)

        (graph.onBinderThread { decline.perform(ApiMethod.OnAccountUpgradeDeclinedMethod(uid)) } as Result<*>).getOrThrow()
        // Declining writes SKIPPED through the shared writer.
        assertEquals(UpgradeStatus.SKIPPED, status(uid, UpgradeType.CACHED))
    }

    /**
     * The upgrade contract's intent starts the screen, which opens the account's upgrade page in the
     * sloth screen; the sloth screen's own result (its session ending with [end]) comes back through
     * the contract. The screens are started from the intents they were given.
     */
    private fun upgrade(uid: Uid, end: (StandaloneSlothActivity) -> Unit): EventType {
        AppContext.set(context)
        // The component is set before any activity is built, so the activities take these same
        // provider, refuse and writer objects.
        PassportDi.setComponent(
            graph.component(
                "getViewModelsFactory" to ViewModelFactory(mapOf(AccountUpgradeViewModel::class.java to screenModels)),
                "getAccountUpgradeRefuseUseCase" to refuse,
                "getAccountUpgradeSuccessUseCase" to MarkUpgradeNotNeededUseCase(graph.dispatchers, writer, graph.retriever),
                *SlothFixture.componentParts(context, graph, backend),
            )
        )
        // One contract both builds the starting intent and parses the final result, so the test
        // covers the host's round trip.
        val contract = AccountUpgradeContract()
        val activity = Robolectric.buildActivity(
            AccountUpgraderActivity::class.java,
            contract.createIntent(context, UpgraderExtras(uid, PassportTheme.LIGHT)),
        ).setup().get()
        // The upgrade screen starts the sloth screen for a result only after the URL arrives,
        // hence the polling.
        val sloth = untilSome { shadowOf(activity).nextStartedActivityForResult?.intent }
        assertEquals(StandaloneSlothActivity::class.java.name, sloth.component?.className)
        val page = SlothParams.fromBundle(sloth.extras!!).variant as SlothVariant.AccountUpgrade
        assertEquals("${backend.baseUrl}/profile/upgrade", page.url)

        // Built from the very intent the upgrade screen started, so it carries that page's
        // parameters.
        val screen = Robolectric.buildActivity(StandaloneSlothActivity::class.java, sloth).setup().get()
        end(screen)
        untilSome { screen.isFinishing.takeIf { it } }
        // Robolectric does not deliver results between separately built activities, so the sloth
        // result is handed back by hand.
        shadowOf(activity).receiveResult(sloth, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        untilSome { activity.isFinishing.takeIf { it } }
        return contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    /** The page ends the upgrade on its finish page: the session signs the account in by the page's cookie. */
    @Test
    fun upgradeScreenOpensThePageAndReturnsTheUpgradedAccount() {
        val lite = backend.addAccount("lite.user")
        backend.offerCompletion(lite, "${backend.baseUrl}/profile/upgrade")
        val uid = signIn(lite)

        // Waits until the page's JavaScript interface is registered; finishing earlier would reach
        // no session.
        val result = upgrade(uid) { screen ->
            untilSome { shadowOf(screen.webView).getJavascriptInterface(SlothJsApi.INTERFACE_NAME) }
            SlothFixture.finishOnPage(screen.webView, backend, backend.sessionCookie(lite))
        }

        assertEquals(uid, (result as EventType.LoggedIn).uid)
        // A successful page marks the account as needing no upgrade.
        assertEquals(UpgradeStatus.NOT_NEEDED, status(uid, UpgradeType.CACHED))
    }

    /** The page's close command ends the session: the upgrade is declined. */
    @Test
    fun closingTheUpgradePageDeclinesTheUpgrade() {
        val lite = backend.addAccount("lite.user")
        backend.offerCompletion(lite, "${backend.baseUrl}/profile/upgrade")
        val uid = signIn(lite)

        val result = upgrade(uid) { screen ->
            val page = untilSome { shadowOf(screen.webView).getJavascriptInterface(SlothJsApi.INTERFACE_NAME) as SlothJsApi? }
            // Sends the close command with request id c1 and no data.
            page.postMessage(SlothInterpreterFixture.message("close", "c1", null))
        }

        assertEquals(EventType.Cancelled, result)
        // Closing goes through the refuse use case, hence SKIPPED.
        assertEquals(UpgradeStatus.SKIPPED, status(uid, UpgradeType.CACHED))
    }

    @Test
    fun fullAccountNeedsNoUpgradeAndHasNoUpgradePage() {
        // No completion is offered for this account, so the backend reports it as full.
        val uid = signIn(backend.addAccount("full.user"))

        assertEquals(UpgradeStatus.NOT_NEEDED, status(uid, UpgradeType.ACTUAL))
        // With no upgrade page to open, the model's first event is an error.
        assertTrue(screenEvent(uid) is AccountUpgradeViewModel.EventItem.Error)
    }
}
