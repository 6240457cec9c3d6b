package app.account

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.EventType
import com.yandex.passport.api.PassportApi
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.e_2
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.DaggerPassportProcessGlobalComponent
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.onBinderThread
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.ui.bouncer.BouncerActivity
import com.yandex.passport.internal.ui.router.GlobalRouterActivity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowPausedLooper
import standin.passportbackend.PassportBackendServer

/**
 * Jobs 8, 9, 89: the library's start. PassportSdk's first client configures the library, which
 * builds its process graph (DaggerPassportProcessGlobalComponent) and hands it to PassportDi; the
 * client then reaches, through the library's provider and that graph, an account the library stored.
 * Jobs 90, 91, 96 through that graph: the app's login through the router and the bouncer, and the
 * client's token and log-out at the backend (its stand-in).
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: the library is configured once in a process, and here the test's start is that once.
@Config(application = Application::class, instrumentedPackages = ["passport.start"])
class PassportSdkStartTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theClientReachesAnAccountTheLibraryStored() {
        val client = start()
        val component = PassportDi.getPassportProcessGlobalComponent()
        store(4242L, "Ann", "mt-4242")

        val listed = onBinderThread { runBlocking { client.getAccounts(AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()) } }.getOrThrow()
        val read = onBinderThread { runBlocking { client.getAccount(PassportUid.Factory.from(Environment.PRODUCTION, 4242L)) } }.getOrThrow()

        assertTrue(component.javaClass.name, component.javaClass.name.startsWith(DaggerPassportProcessGlobalComponent::class.java.name))
        assertEquals(listOf(4242L), listed.map { it.uid.value })
        assertEquals("Ann", read.displayName)
    }

    /** Jobs 90, 91: the app's login contract opens the router, which hands the login to the bouncer; picking the stored account answers LoggedIn with its uid. */
    @Test
    fun theAppsLoginGoesThroughTheRouterToTheBouncerAndAnswersThePickedAccount() {
        val client = start()
        val component = PassportDi.getPassportProcessGlobalComponent()
        store(4242L, "Ann", "mt-4242")
        val clientId = component.properties.getClientCredentials(Environment.PRODUCTION).clientId
        component.databaseHelper.saveClientToken(Uid.create(Environment.PRODUCTION, 4242L), ClientToken("ct-4242", clientId))
        val login = PassportParams.createLoginProperties(offerBind = true)
        val admitted = onBinderThread { runBlocking { client.getAccounts((login as LoginProperties).filter) } }.getOrThrow()
        assertEquals(listOf(4242L), admitted.map { it.uid.value })

        val contract = client.getContracts().createLoginContract()
        val router = Robolectric.buildActivity(GlobalRouterActivity::class.java, contract.createIntent(context, login)).create().get()
        shadowOf(Looper.getMainLooper()).idle()
        val routed = shadowOf(router).nextStartedActivity
        assertEquals(BouncerActivity::class.java.name, routed.component?.className)
        val bouncer = Robolectric.buildActivity(BouncerActivity::class.java, routed).setup().get()
        val root = bouncer.findViewById<ViewGroup>(android.R.id.content)
        // The chooser lists the accounts its filter admits, then its "add account" row.
        awaitMain("the chooser's rows") { root.list()?.childCount == admitted.size + 1 }
        root.list()!!.getChildAt(0).performClick()
        awaitMain("the login's result") { bouncer.isFinishing }

        val result = contract.parseResult(shadowOf(bouncer).resultCode, shadowOf(bouncer).resultIntent)
        assertEquals(4242L, (result as EventType.LoggedIn).uid.value)
    }

    /**
     * Job 96: the client's token for a stored account comes from the backend; the client's log-out
     * drops the account's tokens from the graph's store (the account stays on the device, as the
     * library's logout leaves it).
     */
    @Test
    fun theClientGetsTheBackendsTokenAndItsLogoutDropsIt() {
        PassportBackendServer.start().use { server ->
            standIn = server
            val client = start()
            val component = PassportDi.getPassportProcessGlobalComponent()
            val bob = server.addAccount("bob")
            store(bob.uid, "Bob", bob.masterToken)
            val uid = Uid.create(Environment.PRODUCTION, bob.uid)
            val clientId = component.properties.getClientCredentials(Environment.PRODUCTION).clientId
            try {
                val token = onBinderThread { runBlocking { client.getToken(uid) } }.getOrThrow()
                assertEquals("c-${bob.uid}-$clientId", token.value)
                assertEquals(token, component.databaseHelper.getClientToken(uid, clientId))

                onBinderThread { runBlocking { client.logout(uid) } }.getOrThrow()
                assertNull(component.databaseHelper.getClientToken(uid, clientId))
            } finally {
                // The sandbox's graph keeps its accounts for the tests after this one: the library removes Bob.
                onBinderThread { component.methodPerformDispatcher.perform(ApiMethod.RemoveAccountMethod(uid)) }
                standIn = null
            }
        }
    }

    /**
     * The app's client, the library started (once in this sandbox) and its provider registered.
     * At the start, before the graph builds its HTTP client, the properties' builder is pointed at
     * the backend stand-in.
     */
    private fun start(): PassportApi {
        val starting = e_2.c()
        val client = PassportSdk.getClient(context)
        if (starting) e_2.properties!!.okHttpBuilder.addInterceptor(ToStandIn)
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
        return client
    }

    private fun store(uid: Long, name: String, masterToken: String) {
        val userInfo = UserInfo.fromBody("""{"uid":$uid,"display_name":"$name","primary_alias_type":1}""", Duration(0))
        PassportDi.getPassportProcessGlobalComponent().accountsSaver.save(
            ModernAccount.create(Environment.PRODUCTION, MasterToken.fromString(masterToken), userInfo, Stash.create(), null),
            AnalyticsEvents.Event("start.test"),
        )
    }

    /** The chooser's list of rows, wherever the screen's slabs put it. */
    private fun View.list(): RecyclerView? = when (this) {
        is RecyclerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).list() }
        else -> null
    }

    /** The accounts load off the main thread: runs the main looper until [done], waiting for its next message, for 30 s at most. */
    private fun awaitMain(what: String, done: () -> Boolean) {
        val looper = Shadow.extract<ShadowPausedLooper>(Looper.getMainLooper())
        val deadline = System.nanoTime() + 30_000_000_000L
        looper.idle()
        while (!done()) {
            check(System.nanoTime() < deadline) { "$what did not come in time" }
            looper.poll(10)
            looper.idle()
        }
    }

    /** Sends the graph's requests to the backend stand-in the running test started; none runs, they fail. */
    private object ToStandIn : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val target = standIn?.baseUrl?.toHttpUrl() ?: throw IOException("no passport backend stand-in runs")
            val url = chain.request().url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
            return chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    private companion object {
        @Volatile
        var standIn: PassportBackendServer? = null
    }
}
