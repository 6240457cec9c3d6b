/*
 * Runs the bouncer activity end to end under Robolectric over a test accounts graph. Each test
 * stores accounts and sets AppContext, installs a process component in PassportDi, then opens the
 * activity. It runs the main looper until a view or a result appears, then checks the result code,
 * the logged-in uid and the stored current account. The installed component is a dynamic proxy:
 * createLoginModelComponent is answered with a model store built by hand from middleware
 * factories, and every other call goes to the graph's component. The web sign-in session factory
 * stays null unless a test sets it, and model() reads it when the bouncer asks for its model.
 */
package com.yandex.passport.internal.ui.bouncer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.EventType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.badges.AssignedBadgesUseCase
import com.yandex.passport.internal.badges.BadgesStorage
import com.yandex.passport.internal.badges.FetchBadgesUseCase
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.report.reporters.UidEventReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventModelFactory
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelHolder
import com.yandex.passport.internal.ui.bouncer.model.BouncerRepositoryFactory
import com.yandex.passport.internal.ui.bouncer.model.BouncerViewModelFactory
import com.yandex.passport.internal.ui.bouncer.model.ModelSingletonFactory
import com.yandex.passport.internal.ui.bouncer.model.StateSingletonFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsSyncMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthFlowMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerStateMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.DefaultMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesAccountMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.PropertiesMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReportMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReporterMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.SimpleMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.StubMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.UiUseCaseMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.middleware.UseCaseMiddlewareFactory
import com.yandex.passport.internal.ui.bouncer.model.sloth.PerformConfiguration
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothComponentFactory
import com.yandex.passport.internal.ui.domik.DomikActivity
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.sloth.SlothFixture
import com.yandex.passport.internal.webView
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.usecase.FilterAccountsUseCase
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.LoadFilteredAccountsUseCase
import com.yandex.passport.internal.usecase.LogoutAccountUseCase
import com.yandex.passport.internal.usecase.ui.FindPrimaryAccountUseCase
import com.yandex.passport.internal.usecase.ui.FlagsFactory
import com.yandex.passport.internal.usecase.ui.GetChildUidsUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.sloth.ui.SlothJsApi
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * The router sends a login to the bouncer, which lists the stored accounts; picking one
 * signs it in with its client token, makes it current and answers it as the login's result. A
 * login that names its account goes to the native form (the bouncer's fallback).
 */
@RunWith(RobolectricTestRunner::class)
class BouncerActivityTest {

    /**
     * Robolectric's application context, used for the graph, the intents and resource strings.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A fresh graph per test instance; its database is closed after each test.
     */
    private val graph = TestAccountsGraph(context)
    /**
     * Production credentials for the "calendar-client" id. The client-token use case in model()
     * receives them, and the stored and expected client tokens name the same client.
     */
    private val credentials = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()

    /** The web sign-in's sessions, built by the test that opens the page. */
    private var sloth: SlothComponentFactory? = null

    /**
     * Closes the graph's database after every test so the next test starts with its own.
     */
    @After
    fun close() = graph.database.close()

    @Test
    fun routedLoginListsTheStoredAccountsAndAnswersThePickedOne() {
        // The first account only fills the list; the test expects the row at index 1 to sign in
        // the second one.
        store(1, "first.user", "First User")
        val second = store(2, "second.user", "Second User")
        // The context and the component are set before any activity is built, so the activities
        // find them on creation.
        AppContext.set(context)
        PassportDi.setComponent(component())

        val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
        // Only the router is created. It decides where the login goes, and the intent it starts is
        // taken from its shadow to build the bouncer.
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, GlobalRouterActivity.createIntent(context, login)).create().get()
        // Runs the router's posted main-thread work, so its started intent exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, shadowOf(router).nextStartedActivity).setup().get()

        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        // With two stored accounts the test expects three rows. In the closing test, one account
        // gives two rows.
        awaitMain("the chooser's rows") { root.list()?.childCount == 3 }
        root.list()!!.getChildAt(1).performClick()
        // The bouncer finishes once it has answered, so its result is read only after this.
        awaitMain("the login's result") { bouncer.isFinishing }

        val result = shadowOf(bouncer)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // Decodes the activity result. The cast throws ClassCastException, failing the test, if
        // the result is not a login.
        val loggedIn = EventType.fromActivityResult(result.resultCode, result.resultIntent) as EventType.LoggedIn
        assertEquals(second, loggedIn.uid)
        // The picked account must also be saved as current in the graph's preferences.
        assertEquals(second, CurrentAccountStorage(graph.preferences).getCurrentUid())
    }

    /** The chooser's close button (shown unless the login hides it) dismisses the login: it answers cancelled. */
    @Test
    fun closingTheChooserCancelsTheLogin() {
        store(1, "first.user", "First User")
        AppContext.set(context)
        PassportDi.setComponent(component())

        val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
        // The bouncer is opened directly here, without the router.
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, BouncerActivity.createIntent(context, login)).setup().get()
        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        awaitMain("the chooser's rows") { root.list()?.childCount == 2 }
        // Finds the close button by its content description; the !! fails the test if no view
        // carries that description.
        val close = root.withDescription(context.getString(R.string.passport_button_close_for_error))!!
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        awaitMain("the login's result") { bouncer.isFinishing }

        assertEquals(Activity.RESULT_CANCELED, shadowOf(bouncer).resultCode)
    }

    /** A login that names its account opens the native form on it; the form's sign-in answers the login. */
    @Test
    fun loginNamingItsAccountOpensTheFormWhoseSignInIsAnswered() {
        val uid = store(1, "first.user", "First User")
        AppContext.set(context)
        PassportDi.setComponent(component())

        // Naming the uid with a filter on portal accounts only sends the login to the native form
        // instead of the chooser.
        val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, setOf(AccountType.PORTAL), emptySet()), uid = uid)
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, BouncerActivity.createIntent(context, login)).setup().get()
        var form: Intent? = null
        // The predicate also captures the started intent into form, so the loop both waits for it
        // and keeps it.
        awaitMain("the form") { shadowOf(bouncer).nextStartedActivityForResult?.intent?.also { form = it } != null }
        assertEquals(DomikActivity::class.java.name, form!!.component?.className)
        // The form must receive the login's properties unchanged in its extras.
        assertEquals(login, LoginProperties.fromBundle(form!!.extras!!))

        // The stored account is read back through the graph's retriever; the !! fails the test if
        // the uid is missing.
        val account = graph.retriever.retrieve().findAccountByUid(uid)!!
        // This builds the result the form would send: the stored account, a client token for the
        // same client id, and a password sign-in.
        val signedIn = DomikResult.create(account, ClientToken("client-token-1", "calendar-client"), LoginAction.PASSWORD)
        // Delivers that result to the bouncer as if the form had returned it with RESULT_OK.
        shadowOf(bouncer).receiveResult(form, Activity.RESULT_OK, Intent().putExtras(signedIn.toBundle()))
        awaitMain("the login's result") { bouncer.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(bouncer).resultCode)
        val loggedIn = EventType.fromActivityResult(shadowOf(bouncer).resultCode, shadowOf(bouncer).resultIntent) as EventType.LoggedIn
        assertEquals(uid, loggedIn.uid)
        // The form's login action must pass through to the answered event.
        assertEquals(LoginAction.PASSWORD, loggedIn.loginAction)
    }

    /** With no stored account the login opens the web sign-in page; a session cookie the sign-in refuses ends it with the error (13). */
    @Test
    fun aRefusedWebSignInEndsTheLoginWithTheError() {
        // The finally block closes the server even when an await or assertion fails.
        val server = PassportBackendServer.start()
        try {
            AppContext.set(context)
            // The fixture's parts are name/value pairs; the sloth dependencies factory is looked
            // up under its getter's name.
            val parts = SlothFixture.componentParts(context, graph, server).toMap()
            // Set before the component is installed and the activity built, so model() picks this
            // factory rather than graph.unused().
            sloth = SlothComponentFactory(parts["getSlothDependenciesFactory"] as SlothDependenciesFactory, PerformConfiguration(SlothFixture.performers(context, graph)))
            PassportDi.setComponent(component())

            val login = LoginProperties(filter = AccountsFilter(Environment.PRODUCTION, null, emptySet(), emptySet()))
            val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, BouncerActivity.createIntent(context, login)).setup().get()
            val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
            var page: WebView? = null
            // Waits for a web view whose JavaScript interface is registered under
            // SlothJsApi.INTERFACE_NAME, and keeps that view in page.
            awaitMain("the sign-in page") { root.webView()?.takeIf { shadowOf(it).getJavascriptInterface(SlothJsApi.INTERFACE_NAME) != null }.also { page = it } != null }
            // The fixture completes the sign-in on the page with this session cookie, which the
            // server refuses.
            SlothFixture.finishOnPage(page!!, server, "Session_id=1:0")
            awaitMain("the login's result") { bouncer.isFinishing }

            assertEquals(13, shadowOf(bouncer).resultCode)
        } finally {
            server.close()
        }
    }

    /**
     * Writes one production account row and a client token for it. For example, store(2,
     * "second.user", "Second User") stores uid 2 with token "token-2", display name "second.user",
     * public name "Second User" and client token "client-token-2", then returns the uid.
     */
    private fun store(id: Long, login: String, name: String): Uid {
        val uid = Uid.create(Environment.PRODUCTION, id)
        val info = """{"uid":$id,"display_name":"$login","public_name":"$name","primary_alias_type":1}"""
        // The row holds the login, the token, the serialized uid and the info JSON; the five
        // trailing fields are left null.
        graph.database.putAccountRow(AccountRow(login, "token-$id", uid.toSerialized(), info, null, null, null, null, null))
        graph.database.putClientToken(uid, ClientToken("client-token-$id", "calendar-client"))
        return uid
    }

    /** The process component with the bouncer's model graph, built as the generated graph builds it. */
    private fun component(): PassportProcessGlobalComponent {
        // The graph's component, with the application details provider and DebugInfoUtil given
        // explicitly.
        val base = graph.component(
            "getApplicationDetailsProvider" to ApplicationDetailsProvider(context, graph.properties),
            "getDebugInfoUtil" to graph.unused(DebugInfoUtil::class.java),
        )
        // Methods without parameters get null args, so an empty array is spread instead. Every
        // method other than createLoginModelComponent is forwarded to the base component by
        // reflection.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PassportProcessGlobalComponent::class.java)) { _, method, args ->
            if (method.name == "createLoginModelComponent") model(args[0] as BouncerLoginModel.Params) else method.invoke(base, *(args ?: emptyArray()))
        } as PassportProcessGlobalComponent
    }

    /**
     * Builds a new model store on each call. Within one call, the middlewares share one reporter,
     * uid reporter, member repository and events model.
     */
    private fun model(params: BouncerLoginModel.Params): BouncerModelHolder {
        // Resolves the current account from the retriever and the current uid saved in the graph's
        // preferences, the same storage the tests assert on.
        val current = CurrentAccountResolver(graph.retriever, CurrentAccountStorage(graph.preferences))
        val reporter = BouncerReporter(graph.reporting, graph.features, graph.retriever)
        val uidReporter = UidEventReporter(graph.reporting, graph.features)
        // One member repository is shared by the primary-account finder, the accounts sync
        // middleware and the account filter.
        val members = MemberAccountRepository()
        // Issues client tokens with the test credentials, over the graph's account DAO and
        // database.
        val clientToken = GetClientTokenUseCase(
            graph.dispatchers, credentials, graph.database.getAccountDao(), graph.updater, graph.unused(), graph.database,
            graph.pushManager, graph.tokenReporter, graph.pushSubscriber(), EnvironmentDataMapper(),
        )
        // The actor middlewares; the client-token use case goes to the auth flow, which also finds
        // a primary account from the members and the retriever.
        val actors = BouncerMiddlewareFactory.newInstance(
            graph.unused(),
            AuthFlowMiddlewareFactory.newInstance(clientToken, FindPrimaryAccountUseCase(graph.dispatchers, members, graph.retriever), graph.unused(), graph.flags),
            NetworkMiddlewareFactory.newInstance(graph.flags, BaseUrlDispatcher(null), current, AccountFilterRepository()),
            graph.unused(),
            ReportMiddlewareFactory.newInstance(uidReporter),
            AccountMiddlewareFactory.newInstance(current),
            SimpleMiddlewareFactory.newInstance(),
            PropertiesAccountMiddlewareFactory.newInstance(graph.properties, graph.retriever, graph.flags),
            AccountsSyncMiddlewareFactory.newInstance(graph.retriever, members),
        )
        // The events model wraps the shared model singleton with the params' report, the context
        // and the bouncer reporter. It is passed to the sloth and error middlewares and to the
        // store.
        val events = BouncerEventModelFactory.newInstance(ModelSingletonFactory.getInstance().get(), params.report, context, reporter)
        // The sloth middleware gets the test's session factory when one was set, otherwise
        // graph.unused().
        val middlewares = BouncerStateMiddlewareFactory.newInstance(
            BadgeMiddlewareFactory.newInstance(
                LoadFilteredAccountsUseCase(graph.dispatchers, graph.retriever, AccountFilterRepository()),
                GetChildUidsUseCase(graph.dispatchers, graph.database),
                FetchBadgesUseCase(graph.dispatchers, context, BadgesStorage(context, graph.dispatchers, graph.clock, BadgesReporter(graph.reporting))),
                AssignedBadgesUseCase(graph.dispatchers),
                FilterAccountsUseCase(members),
                graph.flags,
            ),
            UiUseCaseMiddlewareFactory.newInstance(FlagsFactory.newInstance(graph.dispatchers, graph.flags)),
            ReporterMiddlewareFactory.newInstance(BadgesReporter(graph.reporting)),
            PropertiesMiddlewareFactory.newInstance(graph.properties, graph.flags, uidReporter),
            SlothMiddlewareFactory.newInstance(sloth ?: graph.unused(), events),
            ErrorMiddlewareFactory.newInstance(events, reporter),
            graph.unused(),
            StubMiddlewareFactory.newInstance(),
            UseCaseMiddlewareFactory.newInstance(LogoutAccountUseCase(graph.dispatchers, graph.retriever, CurrentAccountStorage(graph.preferences), graph.eventReporter)),
            graph.unused(),
            DefaultMiddlewareFactory.newInstance(),
        )
        // The store combines the shared state singleton, the actors, the middlewares, a repository
        // reporting through the uid reporter, and the events model.
        val store = BouncerViewModelFactory.newInstance(
            StateSingletonFactory.getInstance().get(), actors, middlewares, BouncerRepositoryFactory.newInstance(uidReporter), events,
        )
        // The holder returns this one store on every request.
        return BouncerModelHolder { store }
    }

    /** The chooser's list of rows, wherever the screen's slabs put it. */
    private fun View.list(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).list() }
        else -> null
    }

    /**
     * Searches depth first in child order and checks a view itself before its children, so the
     * first match found wins.
     */
    private fun View.withDescription(description: String): View? = when {
        contentDescription == description -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withDescription(description) }
        else -> null
    }

    /** The accounts load and the rows are laid out off the main thread: runs the main looper until [done]. */
    private fun awaitMain(what: String, done: () -> Boolean) {
        // Gives each wait at most 30 seconds of wall-clock time.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) {
            // Throws IllegalStateException naming what was awaited, failing the test instead of
            // looping forever.
            check(System.currentTimeMillis() < deadline) { "$what did not come in time" }
            // The short sleep lets background threads progress between runs of the main looper.
            Thread.sleep(10)
            // Runs the main-thread work posted so far, where views update and the activity
            // finishes.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
