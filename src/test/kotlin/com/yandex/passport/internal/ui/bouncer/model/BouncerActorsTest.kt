/*
 * Passes single actions through the bouncer's middleware actors, each built from its factory over
 * a TestAccountsGraph, and checks the one action that each returns. The step helper pairs an
 * action with a one-state flow and takes the single element of the combined flow. Chains are
 * tested by feeding one step's output into the next actor, as in ProcessEvent to VerifyResult to
 * SetCurrentAccount or OnResult. Accounts are written straight into the graph's database and read
 * back through its retriever. The current account is kept in CurrentAccountStorage over the
 * graph's preferences, and the verify actor reads it through a resolver.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.PassportAppInfo
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.report.reporters.UpgraderReporter
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddlewareFactory
import com.yandex.passport.internal.ui.domik.DomikFlow
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import com.yandex.passport.sloth.data.SlothVariant
import java.util.EnumSet
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * How the bouncer goes on from the web login's result and from a relogin or a choice by
 * uid, through its actors as their factories build them.
 */
@RunWith(RobolectricTestRunner::class)
class BouncerActorsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val current = CurrentAccountStorage(graph.preferences)
    /**
     * Accepts only PORTAL accounts in production; used both as the default state's login
     * properties and as the properties of the choice by uid.
     */
    private val portalOnly = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, setOf(AccountType.PORTAL), emptySet()))
    /**
     * Default state for step, so verify reads portalOnly from it unless a test passes another
     * state.
     */
    private val state = BouncerState(loginProperties = portalOnly)

    /**
     * Turns a ProcessEvent wrapper of a page result into the next action.
     */
    private val processEvent = ReportMiddlewareFactory.newInstance(UidEventReporter(graph.reporting, graph.features))
    /**
     * Shared by two tests; it reads the current account through the resolver, so the same input
     * gives different answers before and after setCurrentUid.
     */
    private val verify = NetworkMiddlewareFactory.newInstance(
        graph.flags, BaseUrlDispatcher(null), CurrentAccountResolver(graph.retriever, current), AccountFilterRepository(),
    )

    /**
     * JUnit makes a new instance, and so a new graph, per test; closing its database here keeps
     * one test's rows from outliving it.
     */
    @After
    fun close() = graph.database.close()

    /**
     * Writes a row with a hand-built info JSON and reads it back, so the returned MasterAccount is
     * exactly what the retriever sees; the !! fails the test if the row was not found. The token
     * defaults to token-uid, e.g. token-1 for uid 1.
     */
    private fun store(uid: Long, login: String, aliasType: Int, token: String = "token-$uid"): MasterAccount {
        val info = """{"uid":$uid,"display_name":"$login","primary_alias_type":$aliasType}"""
        graph.database.putAccountRow(AccountRow(login, token, Uid.create(Environment.PRODUCTION, uid).toSerialized(), info, null, null, null, null, null))
        return graph.retriever.retrieve().findAccountByUid(Uid.create(Environment.PRODUCTION, uid))!!
    }

    /**
     * single() throws when the actor emits no action or more than one, so every step also checks
     * that exactly one came out.
     */
    private fun step(actor: com.yandex.passport.common.mvi.FlowCombiner<BouncerAction, BouncerState, BouncerAction>, action: BouncerAction, state: BouncerState = this.state) =
        // The action comes once the actor has seen the state, as the store's actions do.
        runBlocking { actor.combine(flow { yield(); emit(action) }, flowOf(state)).single() }

    /** The account the web page signed in is made current, then the bouncer answers with it. */
    @Test
    fun signedInAccountBecomesCurrentAndIsAnswered() {
        val account = store(1, "user", 1)
        // The page's result carries the account, its uid, the login action, an additional-action
        // response and a phone number; the report actor repacks all of them into a VerifyResult.
        val verifying = step(processEvent, BouncerAction.ProcessEvent(BouncerResult.FinishWithResult(account, account.uid, LoginAction.PASSWORD, "done", "+70000000000")))
        val success = (verifying as BouncerAction.VerifyResult).bouncerResult
        assertEquals(account, success.masterAccount)
        assertEquals("done", success.additionalActionResponse?.value)
        assertEquals("+70000000000", success.phoneNumber)

        // While the account is not current, verify asks to make it current instead of answering.
        assertEquals(BouncerAction.SetCurrentAccount(success), step(verify, verifying))
        // Sets by hand the current uid that SetCurrentAccount leads to, so the same VerifyResult
        // now goes through.
        current.setCurrentUid(account.uid)
        val answered = step(verify, verifying)
        assertEquals(BouncerAction.OnResult(success), answered)
        // Reducing OnResult puts its result into the state unchanged.
        assertEquals(success, StateSingletonFactory.getInstance().get()!!.reduce(state, answered).result)
    }

    /**
     * A lite account in a login that takes only full accounts is sent to its upgrade page first;
     * when it has no upgrade page, its upgrade is skipped and the login answers with it.
     */
    @Test
    fun liteAccountGoesToItsUpgradePageFirst() {
        // A local backend server; closed in finally so a failing assert does not leave it running.
        val backend = PassportBackendServer.start()
        try {
            val signedIn = backend.addAccount("lite.user")
            // Stored with alias type 5 and the token the server issued for this account.
            val lite = store(signedIn.uid, signedIn.login, 5, signedIn.masterToken)
            current.setCurrentUid(lite.uid)
            val success = BouncerResult2.SuccessResult(lite, null, LoginAction.PASSWORD)
            // Although the account is current, verify asks to finish registration (with false)
            // instead of answering.
            val finish = step(verify, BouncerAction.VerifyResult(success))
            assertEquals(BouncerAction.FinishRegistration(success, false), finish)

            // The upgrade actor's user-info requests go to the server's base URL.
            val upgrade = UpgradeMiddlewareFactory.newInstance(
                GetUpgradeUrlUseCase(graph.retriever, graph.userInfoRequest(backend.baseUrl), EnvironmentDataMapper(), PassportAppInfo(context, LocaleHelper(graph.properties))),
                graph.flags,
                UpgraderReporter(graph.reporting, graph.features),
            )
            // Runs on the graph's binder thread. With no completion offered yet, the actor returns
            // a VerifyResult whose skip set gains FORCE_UPGRADE.
            val skipped = graph.onBinderThread { step(upgrade, finish) } as BouncerAction.VerifyResult
            assertTrue(DomikFlow.FORCE_UPGRADE in skipped.bouncerResult.skipFinishRegistrationActivities)
            // With FORCE_UPGRADE in the skip set, verify now answers at once.
            assertEquals(BouncerAction.OnResult(skipped.bouncerResult), step(verify, skipped))

            // Offers an upgrade URL for this account, so the next lookup finds a page.
            backend.offerCompletion(signedIn, "${backend.baseUrl}/profile/upgrade")
            // The skip set is emptied so the upgrade is not skipped again.
            val page = graph.onBinderThread { step(upgrade, BouncerAction.FinishRegistration(success.copy(skipFinishRegistrationActivities = EnumSet.noneOf(DomikFlow::class.java)), false)) }
            // The actor opens the web page (StartSloth) with an AccountUpgrade variant at the
            // offered URL, marked as forced.
            val variant = (page as BouncerAction.StartSloth).slothParams.variant as SlothVariant.AccountUpgrade
            assertEquals("${backend.baseUrl}/profile/upgrade", variant.url)
            assertTrue(variant.isForce)
        } finally {
            backend.close()
        }
    }

    /** The page's other endings: a failure shows the error, the host's errors end the login, a closed page cancels it. */
    @Test
    fun pageFailuresAndClosingEndTheLogin() {
        val failure = IllegalStateException("broken")
        // A failed page becomes an Error with the source tag, the fixed name Failure and the same
        // throwable.
        assertEquals(BouncerAction.Error("sloth", "Failure", failure), step(processEvent, BouncerAction.ProcessEvent(BouncerResult.Failed(failure, "sloth"))))
        val hostErrors = step(processEvent, BouncerAction.ProcessEvent(BouncerResult.ReportToHostErrors(listOf("account.disabled"))))
        // Host error codes end the login with an ExceptionResult whose throwable is a
        // PassportHostProcessedException.
        assertTrue(((hostErrors as BouncerAction.OnResult).bouncerResult as BouncerResult2.ExceptionResult).throwable is PassportHostProcessedException)
        // A dismissed page maps to Cancelled.
        assertEquals(BouncerAction.OnResult(BouncerResult2.Cancelled), step(processEvent, BouncerAction.ProcessEvent(BouncerResult.Dismissed)))
    }

    /** Relogin opens the form on that account; a choice by uid signs that account in, or shows the accounts when it is gone. */
    @Test
    fun reloginAndChoiceByUid() {
        // Alias type 1; the choice by uid below shows this account passes portalOnly.
        val account = store(3, "relogin.user", 1)
        val relogin = PropertiesAccountMiddlewareFactory.newInstance(graph.properties, graph.retriever, graph.flags)
        // Relogin asks for the form (ShowMansion) with the account selected, its uid and login
        // filled into the properties, and the relogin flag set.
        val form = step(relogin, BouncerAction.Relogin(account.uid, canGoBack = false)) as BouncerAction.ShowMansion
        assertEquals(account, form.selectedAccount)
        assertEquals(account.uid, form.properties.uid)
        assertEquals("relogin.user", form.properties.login)
        assertTrue(form.isRelogin)

        val select = AccountsSyncMiddlewareFactory.newInstance(graph.retriever, MemberAccountRepository())
        // A stored uid is signed in as if it were chosen from the carousel.
        assertEquals(BouncerAction.AuthorizedAction.Account(account, LoginAction.CAROUSEL), step(select, BouncerAction.SelectAccountByUid(account.uid, portalOnly)))
        // Uid 99 was never stored.
        val gone = Uid.create(Environment.PRODUCTION, 99)
        // An unknown uid falls back to loading the accounts with the same properties.
        assertEquals(BouncerAction.LoadAccounts(portalOnly), step(select, BouncerAction.SelectAccountByUid(gone, portalOnly)))
    }
}
