package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.experiments.FetchExperimentsService
import com.yandex.passport.internal.network.ResponseParser
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.onBinderThread
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.DomikError
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import standin.passportbackend.PassportBackendServer

/**
 * OAuth for another application: the AuthSdk view model, started from the extras an
 * application sends, picks the device's only account, asks the backend stand-in for the consent,
 * waits for the user to accept, then hands over the token with the granted scopes.
 */
@RunWith(RobolectricTestRunner::class)
class AuthSdkViewModelTest {

    private val backend = PassportBackendServer.start()
    private val context: Application = ApplicationProvider.getApplicationContext()
    private val graph = TestAccountsGraph(context)
    private val parser = ResponseParser(AnalyticsTracker(graph.appMetrica), graph.clock, graph.tokenReporter)
    private val client = graph.backendClient(backend.baseUrl)
    private val language = graph.suggestedLanguage(backend.baseUrl)

    /** What the screen was last told to show. */
    private class Screen : AuthSdkCallbacks {
        var consent: AuthResponse? = null
        var grant: AuthSdkGrant? = null
        var finished = false
        override fun showAccountChooser() = Unit
        override fun selectAccount(account: MasterAccount?) = Unit
        override fun showAuthorized(response: AuthResponse, account: MasterAccount) { consent = response }
        override fun showError(error: DomikError, account: MasterAccount?) = throw AssertionError(error.errorCode)
        override fun showResult(result: AuthSdkGrant) { grant = result }
        override fun finish() { finished = true }
    }

    @After
    fun close() {
        graph.database.close()
        backend.close()
    }

    /** First the user confirms the scopes and the application gets its token; asked again, it gets one without asking. */
    @Test
    fun theApplicationGetsItsTokenOnceTheUserAccepts() {
        val uid = storeSignedIn(backend.addAccount("calendar.user"))

        val model = startedFor("widget-client", "calendar:read", "calendar:write")
        val screen = Screen()
        val consent = await { model.actions.value?.perform(screen); screen.consent }
        assertTrue(consent.isConfirmationRequired)
        assertEquals(listOf("calendar:read", "calendar:write"), consent.requestedScopes.flatMap { group -> group.items.map { it.key } })

        model.resumeAfterToken()
        val grant = await { model.actions.value?.perform(screen); screen.grant }
        assertEquals(uid, grant.uid)
        assertEquals("widget-client", grant.clientId)
        assertEquals(arrayListOf("calendar:read", "calendar:write"), grant.scopeCodes)
        assertEquals("sdk-${uid.value}-calendar:read+calendar:write", grant.result.name)

        val again = Screen()
        val second = startedFor("widget-client", "calendar:read")
        assertEquals(listOf("calendar:read", "calendar:write"), await { second.actions.value?.perform(again); again.grant }.scopeCodes)
        assertEquals(null, again.consent)
    }

    /**
     * OAuth for another application from the caller's side: another application's request opens the AuthSdk screen, which
     * shows the application's title (also once recreated), the user allows the scopes it lists,
     * and the application gets the token in the screen's result.
     */
    @Test
    fun anotherApplicationGetsTheTokenFromTheScreenOnceTheUserAllows() {
        val uid = storeSignedIn(backend.addAccount("calendar.user"))
        val screen = openScreen("calendar:read")
        await { buttons(screen.get().window.decorView).firstOrNull { it.text == context.getString(android.R.string.ok) && it.visibility == View.VISIBLE } }
        assertTrue("widget-client" in texts(screen.get().window.decorView))

        screen.recreate()
        val activity = screen.get()
        val allow = await { buttons(activity.window.decorView).firstOrNull { it.text == context.getString(android.R.string.ok) && it.visibility == View.VISIBLE } }
        assertTrue("widget-client" in texts(activity.window.decorView))
        allow.performClick()
        await { activity.isFinishing.takeIf { it } }

        val result = shadowOf(activity)
        val outcome = AuthSdkResult.parse(result.resultCode, result.resultIntent) as AuthSdkResult.SuccessResult
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals("sdk-${uid.value}-calendar:read", outcome.accessToken)
    }

    /**
     * OAuth for another application as the system routes it: another application's AUTHORIZE request reaches no screen while
     * the backend's experiments list no package in auth_sdk_packages (the default); once the fetched
     * experiments list this app, it resolves to the library's alias, whose screen returns the token.
     */
    @Test
    fun theAuthorizeActionOpensTheScreenOnlyWhenTheExperimentsListThisApp() {
        val uid = storeSignedIn(backend.addAccount("calendar.user"))
        val authorize = Intent("com.yandex.auth.intent.action.AUTHORIZE")
        val alias = ComponentName(context, "com.yandex.passport.AuthSdk")
        PassportDi.setComponent(graph.component("getExperimentsFetcher" to graph.experimentsFetcher(backend.baseUrl)))
        onBinderThread { runBlocking { FetchExperimentsService.fetchExperiments(Environment.PRODUCTION) } }
        await { PackageManager.COMPONENT_ENABLED_STATE_DISABLED.takeIf { it == context.packageManager.getComponentEnabledSetting(alias) } }
        assertEquals(emptyList<ResolveInfo>(), context.packageManager.queryIntentActivities(authorize, 0))

        backend.experimentValues["auth_sdk_packages"] = """["${context.packageName}"]"""
        onBinderThread { runBlocking { FetchExperimentsService.fetchExperiments(Environment.PRODUCTION) } }
        val resolved = await { context.packageManager.queryIntentActivities(authorize, 0).singleOrNull() }.activityInfo
        assertEquals(alias, ComponentName(resolved.packageName, resolved.name))

        val screen = openScreen("calendar:read", request = Intent(authorize).setComponent(alias), caller = "com.example.caller")
        val activity = screen.get()
        await { buttons(activity.window.decorView).firstOrNull { it.text == context.getString(android.R.string.ok) && it.visibility == View.VISIBLE } }.performClick()
        await { activity.isFinishing.takeIf { it } }
        val outcome = AuthSdkResult.parse(shadowOf(activity).resultCode, shadowOf(activity).resultIntent) as AuthSdkResult.SuccessResult
        assertEquals("sdk-${uid.value}-calendar:read", outcome.accessToken)
    }

    /** A scope the backend refuses the application: the screen shows the error, as a toast once, and still once recreated. */
    @Test
    fun aRefusedScopeShowsItsErrorAlsoOnceTheScreenIsRecreated() {
        storeSignedIn(backend.addAccount("calendar.user"))
        backend.refuseScope("widget-client", "calendar:admin")
        val screen = openScreen("calendar:read", "calendar:admin")
        await { "scope.forbidden".takeIf { it in texts(screen.get().window.decorView) } }
        assertEquals("scope.forbidden", ShadowToast.getTextOfLatestToast())

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("scope.forbidden" in texts(screen.get().window.decorView))
        assertEquals(1, ShadowToast.shownToastCount())
        assertFalse(buttons(screen.get().window.decorView).any { it.text == context.getString(android.R.string.ok) && it.visibility == View.VISIBLE })
    }

    /** The AuthSdk screen opened by another application's [request] for [scopes] (sent by [caller]), over the graph's parts on the backend stand-in. */
    private fun openScreen(
        vararg scopes: String,
        request: Intent = Intent(context, AuthSdkActivity::class.java),
        caller: String? = null,
    ): ActivityController<AuthSdkActivity> {
        PassportDi.setComponent(
            graph.component(
                "getAccountsUpdater" to graph.updater,
                "getClientChooser" to EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build(),
                "getSuggestedLanguageUseCase" to language,
            )
        )
        request.putExtra("com.yandex.auth.CLIENT_ID", "widget-client")
            .putStringArrayListExtra("com.yandex.auth.SCOPES", arrayListOf(*scopes))
        val screen = Robolectric.buildActivity(AuthSdkActivity::class.java, request)
        caller?.let { shadowOf(screen.get()).setCallingPackage(it) }
        return screen.setup()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A master token the backend refuses is dropped and the user is sent to sign in again with
     * that account; giving that up closes the screen.
     */
    @Test
    fun aRefusedTokenAsksToSignInAgainAndCancellingCloses() {
        val signedIn = backend.addAccount("calendar.user")
        val uid = storeSignedIn(signedIn)
        backend.revoke(signedIn.masterToken)

        val model = startedFor("widget-client", "calendar:read")
        await { Bundle().also { model.onSave(it) }.getParcelable<AuthSdkAction>("state") as? AccountChangeState }
        assertTrue(graph.retriever.retrieve().findAccountByUid(uid)!!.masterToken.isInvalid)
        val signIn = model.dialogEvent.value!!
        val intent = signIn.createIntent(context)
        assertEquals(400, signIn.requestCode)
        assertEquals(uid, LoginProperties.fromBundle(intent.extras!!).uid)
        assertTrue(intent.getBooleanExtra(GlobalRouterActivity.KEY_IS_RELOGIN, false))

        val screen = Screen()
        model.onActivityResult(400, Activity.RESULT_CANCELED, null)
        model.actions.value?.perform(screen)
        assertTrue(screen.finished)
        assertFalse(backend.received.any { it.path.startsWith("/1/bundle/oauth/token_by_sdk_request") })
    }

    /** After an error the user opens the account chooser and gives it up: the screen closes. */
    @Test
    fun cancellingTheChooserOpenedAfterAnErrorCloses() {
        storeSignedIn(backend.addAccount("calendar.user"))
        backend.refuseScope("widget-client", "calendar:admin")
        val model = startedFor("widget-client", "calendar:admin")
        assertEquals("scope.forbidden", await { model.errorLiveData.value }.errorCode)

        model.launchRouter(true)
        model.onActivityResult(400, Activity.RESULT_CANCELED, null)
        val screen = Screen()
        model.actions.value?.perform(screen)
        assertTrue(screen.finished)
    }

    /** The model as the AuthSdk screen makes it, from the extras of the application's request. */
    private fun startedFor(clientId: String, vararg scopes: String): AuthSdkViewModel {
        val extras = Bundle().apply {
            putString("com.yandex.auth.CLIENT_ID", clientId)
            putStringArrayList("com.yandex.auth.SCOPES", arrayListOf(*scopes))
        }
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val properties = AuthSdkProperties.fromCallingActivity(extras, activity)
        // The sign-in links helper is kept for the screen's web links; these steps never use it.
        return AuthSdkViewModel(graph.eventReporter, graph.retriever, graph.updater, EnvironmentClientRegistry.Builder().putClient(Environment.PRODUCTION, client).build(), context, properties, null, language, null)
    }

    private fun storeSignedIn(signedIn: PassportBackendServer.Account): Uid {
        val uid = Uid.create(Environment.PRODUCTION, signedIn.uid)
        val userInfo = """{"uid":${signedIn.uid},"display_name":"${signedIn.login}","primary_alias_type":1}"""
        graph.database.putAccountRow(AccountRow(signedIn.login, signedIn.masterToken, uid.toSerialized(), userInfo, null, null, null, null, null))
        return uid
    }

    /** The model works on its own thread and posts to the main one: runs the main looper until [read] gives a value. */
    private fun <T : Any> await(read: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "nothing came in time" }
            Thread.sleep(10)
        }
    }
}
