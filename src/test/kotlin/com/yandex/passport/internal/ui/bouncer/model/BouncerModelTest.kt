/*
 * Steps the bouncer's model through its parts as their factories build them. The wishes repository
 * maps a screen wish plus the current state to a store action. Middleware actors turn actions into
 * further actions, and the reducer from StateSingletonFactory folds each action into the next
 * BouncerState. Tests thread the state by hand, reducing and then passing the new state to the
 * next wish, so every step's input and output can be asserted. Some accounts are built in memory
 * from AccountRow; others are written to the TestAccountsGraph's database, where actors load them
 * through the retriever.
 */
package com.yandex.passport.internal.ui.bouncer.model

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.badges.AssignedBadgesUseCase
import com.yandex.passport.internal.badges.BadgesStorage
import com.yandex.passport.internal.badges.FetchBadgesUseCase
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddlewareFactory
import com.yandex.passport.internal.usecase.FilterAccountsUseCase
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase
import com.yandex.passport.internal.usecase.ui.GetChildUidsUseCase
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgesMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddleware
import com.yandex.passport.internal.ui.bouncer.model.middleware.UiUseCaseMiddlewareFactory
import com.yandex.passport.internal.usecase.ui.FlagsFactory
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthFlowMiddlewareFactory
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.ui.FindPrimaryAccountUseCase
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.yield
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bouncer's model as its factories build it: a wish of the account chooser becomes the
 * store's action, the action the next state.
 */
@RunWith(RobolectricTestRunner::class)
class BouncerModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    /**
     * The reducer comes from a singleton; the !! fails at construction if the singleton holds
     * none.
     */
    private val reducer = StateSingletonFactory.getInstance().get()!!
    /**
     * Maps a BouncerAction2 wish and a state to a BouncerAction; the !! fails if the factory
     * returns null.
     */
    private val wishes = BouncerRepositoryFactory.newInstance(UidEventReporter(graph.reporting, graph.features))!!
    /**
     * A filter with empty type sets; the openings test builds its own portal filter instead.
     */
    private val properties = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
    /**
     * An in-memory account from USER, not stored; tests that need it loaded write the row
     * themselves.
     */
    private val account = AccountRow("user", "token-1", Uid.create(Environment.PRODUCTION, 1L).toSerialized(), USER, null, null, null, null, null).toAccount()!!
    /**
     * Routed parameters with just this account and no child info; the back and challenge tests
     * reuse them as what Back returns to.
     */
    private val parameters = BouncerParameters(properties, listOf(AccountItem.CommonAccount(account, emptyList())), emptyMap(), null, null, false, true)

    @After
    fun close() = graph.database.close()

    /** The chooser opens on the stored accounts; choosing one signs it in (carousel), deleting one asks to delete it. */
    @Test
    fun choosingAnAccountSignsItInAndDeletingAsksToDeleteIt() = runBlocking {
        // Opening the activity is mapped and reduced from an empty state; the result keeps the
        // properties it was opened with.
        var state = reducer.reduce(BouncerState(), wishes.apply(BouncerAction2.ActivityOpen(properties), BouncerState()))
        val route = BouncerAction.Route(parameters)
        // Route stores the parameters in the state.
        state = reducer.reduce(state, route)
        // The account actor sees the route and the routed state, and the one action it emits is
        // reduced into the state that shows the chooser.
        state = reducer.reduce(state, AccountMiddleware(CurrentAccountResolver(graph.retriever, CurrentAccountStorage(graph.preferences))).combine(flowOf(route), flowOf(state)).single())
        assertEquals(properties, state.loginProperties)
        // The chooser's ui state holds the properties and exactly the routed accounts.
        assertEquals(BouncerState2.Roundabout(properties, parameters.accounts), state.uiState)

        val selected = wishes.apply(BouncerAction2.SelectAccount(account), state)
        // The selection wish passes through the badges actor, which emits it as a carousel
        // sign-in.
        val signIn = BadgesMiddleware(BadgesReporter(graph.reporting)).transformFlow(flowOf(selected)).single()
        assertEquals(BouncerAction.AuthorizedAction.Account(account, LoginAction.CAROUSEL), signIn)
        assertEquals(account.uid, (signIn as BouncerAction.AuthorizedAction).accountUid)

        // Deleting needs no actor: the wish maps straight to DeleteAccount.
        assertEquals(BouncerAction.DeleteAccount(account), wishes.apply(BouncerAction2.DeleteAccount(account), state))

        val success = BouncerResult2.SuccessResult(account, null, LoginAction.CAROUSEL)
        // OnResult puts its result into the state unchanged.
        assertEquals(success, reducer.reduce(state, BouncerAction.OnResult(success)).result)
    }

    /** Back from the login form returns to the chooser only where the form allows it; elsewhere it cancels. */
    @Test
    fun backReturnsToTheChooserOnlyFromAFormThatAllowsIt() {
        val routed = BouncerState(loginProperties = properties, bouncerParameters = parameters)
        // Only uiState varies between calls; the parameters Back can route to stay the same.
        fun back(ui: BouncerState2) = wishes.apply(BouncerAction2.Back, routed.copy(uiState = ui))
        // canGoBack true routes back with the stored parameters; false cancels, and so does Back
        // from the chooser itself.
        assertEquals(BouncerAction.Route(parameters), back(BouncerState2.Fallback(properties, canGoBack = true)))
        assertEquals(BouncerAction.OnResult(BouncerResult2.Cancelled), back(BouncerState2.Fallback(properties, canGoBack = false)))
        assertEquals(BouncerAction.OnResult(BouncerResult2.Cancelled), back(BouncerState2.Roundabout(properties, parameters.accounts)))

        // A challenge result with false reduces to challengeState DENIED.
        val finished = wishes.apply(BouncerAction2.OnChallengeResult(account.uid, false, properties.theme), routed)
        assertEquals(CheckStatus.DENIED, reducer.reduce(routed, finished).challengeState)
    }

    /** A reset login starts again with the properties it was opened with; a lost connection is waited for. */
    @Test
    fun resetRestartsTheOpenedLoginAndALostConnectionIsWaitedFor() = runBlocking {
        // Four actions go in and only one comes out: the earlier LoadAccounts with the properties
        // the flow carried. Route, LoadAccounts itself and the Resets add nothing else.
        val restart = SimpleMiddlewareFactory.newInstance().combine(
            flowOf(BouncerAction.Reset, BouncerAction.LoadAccounts(properties), BouncerAction.Route(parameters), BouncerAction.Reset),
            flowOf(BouncerState()),
        )
        assertEquals(listOf(BouncerAction.LoadAccounts(properties)), restart.toList())

        // CheckConnection(true) becomes WaitConnection with the close button hidden.
        val wait = DefaultMiddlewareFactory.newInstance().transformFlow(flowOf(BouncerAction.CheckConnection(true))).single()
        assertEquals(true, (wait as BouncerAction.WaitConnection).waitConnection.hideCLoseButton)
        // A finished challenge routes back to the parameters it carries.
        assertEquals(BouncerAction.Route(parameters), StubMiddlewareFactory.newInstance().transformFlow(flowOf(BouncerAction.ChallengeFinished(parameters, false))).single())
    }

    /**
     * Opening the bouncer loads the stored accounts the login's filter lets through; a login that
     * names an account by its login selects it (and the chooser is skipped), one by an unknown uid
     * names nothing, though the login next to it is not tried.
     */
    @Test
    fun openingLoadsTheStoredAccountsAndTheNamedOne() {
        val second = AccountRow("second", "token-2", Uid.create(Environment.PRODUCTION, 2L).toSerialized(), SECOND, null, null, null, null, null)
        // Repeats the in-memory account's row, so the loaded uid 1 matches the uid of account.
        graph.database.putAccountRow(AccountRow("user", "token-1", account.uid.toSerialized(), USER, null, null, null, null, null))
        graph.database.putAccountRow(second)
        // Loads accounts through the login's filter, adds child uids and badges, and wraps the
        // result as SortAccounts; built over the graph's dispatchers, database and clock.
        val load = BadgeMiddlewareFactory.newInstance(
            LoadFilteredAccountsUseCase(graph.dispatchers, graph.retriever, AccountFilterRepository()),
            GetChildUidsUseCase(graph.dispatchers, graph.database),
            FetchBadgesUseCase(graph.dispatchers, context, BadgesStorage(context, graph.dispatchers, graph.clock, BadgesReporter(graph.reporting))),
            AssignedBadgesUseCase(graph.dispatchers),
            FilterAccountsUseCase(MemberAccountRepository()),
            graph.flags,
        )
        // Runs on the graph's binder thread and returns the parameters of the single SortAccounts
        // the loader emits; the cast fails on any other action.
        fun open(login: LoginProperties) = graph.onBinderThread {
            runBlocking { (load.transformFlow(flowOf(BouncerAction.LoadAccounts(login))).single() as BouncerAction.SortAccounts).bouncerParameters }
        }

        val portal = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, setOf(AccountType.PORTAL), emptySet()))
        val all = open(portal)
        // Both stored accounts pass the portal filter and come back as uid 1 then uid 2.
        assertEquals(listOf(1L, 2L), all.accounts.map { it.uid.value })
        assertEquals(null, all.selectedAccount)
        // No login is named, so nothing is selected and it is not a relogin.
        assertEquals(false, all.isRelogin)

        // Naming the login second selects uid 2 and marks a relogin.
        val named = open(portal.copy(login = "second"))
        assertEquals(Uid.create(Environment.PRODUCTION, 2L), named.selectedAccount?.uid)
        assertEquals(true, named.isRelogin)

        // Uid 9 is not stored; with that uid given, the login second selects nothing, yet relogin
        // stays true.
        val unknown = open(portal.copy(uid = Uid.create(Environment.PRODUCTION, 9L), login = "second"))
        assertEquals(null, unknown.selectedAccount)
        assertEquals(true, unknown.isRelogin)
    }

    /** The chooser lists a child account right after the parent whose children name it; the rest by login. */
    @Test
    fun sortingListsAChildRightAfterItsParent() = runBlocking {
        // Builds an in-memory account whose info sets is_child as given.
        fun stored(name: String, id: Long, child: Boolean) = AccountRow(
            name, "token-$id", Uid.create(Environment.PRODUCTION, id).toSerialized(),
            """{"uid":$id,"display_name":"$name","primary_alias_type":1,"is_child":$child}""", null, null, null, null, null,
        ).toAccount()!!
        // The names are picked so that plain name order would be a-child, b-parent, c-other, which
        // differs from the expected order.
        val parent = stored("b-parent", 3L, false)
        val child = stored("a-child", 4L, true)
        val other = stored("c-other", 5L, false)
        // Starts out of order and maps the parent's name to the child's uid.
        val unsorted = parameters.copy(
            accounts = listOf(child, other, parent).map { AccountItem.CommonAccount(it, emptyList()) },
            childInfoAccount = mapOf(parent.name to listOf(child.uid)),
        )
        val sort = UiUseCaseMiddlewareFactory.newInstance(FlagsFactory.newInstance(graph.dispatchers, graph.flags))
        val routed = sort.transformFlow(flowOf(BouncerAction.SortAccounts(unsorted))).single() as BouncerAction.Route
        // Expected: the parent, then its child right after it, then the rest.
        assertEquals(listOf("b-parent", "a-child", "c-other"), routed.bouncerParameters.accounts.map { (it as AccountItem.CommonAccount).masterAccount.name })
    }

    /** A chosen account is signed in with the client's token for it, and the bouncer checks that result. */
    @Test
    fun aChosenAccountIsSignedInWithItsClientToken() = runBlocking {
        // Credentials for production under this client id and secret.
        val properties = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()
        val token = ClientToken("client-token-1", "calendar-client")
        // The asserted result carries exactly this stored token.
        graph.database.putClientToken(account.uid, token)
        val clientToken = GetClientTokenUseCase(
            graph.dispatchers, properties, graph.database.getAccountDao(), graph.updater, graph.unused(), graph.database,
            graph.pushManager, graph.tokenReporter, graph.pushSubscriber(), EnvironmentDataMapper(),
        )
        // The auth-flow actor; it gets the client token for the chosen account through
        // clientToken.
        val actor = AuthFlowMiddlewareFactory.newInstance(
            clientToken, FindPrimaryAccountUseCase(graph.dispatchers, MemberAccountRepository(), graph.retriever), graph.unused(), graph.flags,
        )
        // The store's state is there before the wish comes: the wish waits a turn.
        val chosen = flow { yield(); emit(BouncerAction.AuthorizedAction.Account(account, LoginAction.CAROUSEL)) }
        // Qualified with this@ because the local properties is the PassportProperties; the state
        // needs the test's LoginProperties.
        val verify = actor.combine(chosen, flowOf(BouncerState(loginProperties = this@BouncerModelTest.properties, bouncerParameters = parameters))).single()
        // The verify action carries the account, the stored token and the carousel action.
        assertEquals(BouncerAction.VerifyResult(BouncerResult2.SuccessResult(account, token, LoginAction.CAROUSEL)), verify)
    }

    /**
     * Info JSON for the two accounts; uid and display name match the rows that use them.
     */
    private companion object {
        const val USER = """{"uid":1,"display_name":"user","primary_alias_type":1}"""
        const val SECOND = """{"uid":2,"display_name":"second","primary_alias_type":1}"""
    }
}
