/*
 * Builds a full sloth component through SlothComponents and asks its UI bridge how it treats each
 * kind of address. Real dependencies are used where a session needs them, and throwing proxies
 * where it should not. The ExperimentFlags object below answers true only for external.example, so
 * the other outcomes come from the component's own rules and from the base URL of the local
 * PassportBackendServer. Each session call wires a fresh component, and the server and graph
 * database are closed after every test.
 */
package com.yandex.passport.sloth

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.ui.sloth.SlothFixture
import com.yandex.passport.internal.sloth.AuthByCookieDelegate
import com.yandex.passport.internal.sloth.ConnectionTypeProvider
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.url.UrlAction
import com.yandex.passport.sloth.dependencies.AccountLoader
import com.yandex.passport.sloth.dependencies.CommandFactory
import com.yandex.passport.sloth.dependencies.ExperimentFlags
import com.yandex.passport.sloth.dependencies.ContinuationProvider
import com.yandex.passport.sloth.dependencies.LocalizationRepository
import com.yandex.passport.sloth.dependencies.ResultReporter
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * A login session as the library's components build it: each address its page goes to is loaded,
 * refused, handed out or ends the session (its first page and the page's messages are
 * StandaloneSlothActivityTest's, through the screen).
 */
@RunWith(RobolectricTestRunner::class)
class SlothSessionTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val server = PassportBackendServer.start()

    /**
     * Releases the server started in the field initializer and the graph's database, so nothing
     * carries over into the next test.
     */
    @After
    fun close() {
        server.close()
        graph.database.close()
    }

    /** The web pages' URL checker (no implementation in the build yet): pages of external.example open outside. */
    private val urlChecker = object : ExperimentFlags {
        // Every check except isExternalUrl answers false, so no host or URL counts as allowed or
        // trusted through this object.
        override fun isEnabled(url: String, environment: AccountEnvironment) = false
        override fun isEnabledForUser(url: String, environment: AccountEnvironment, uid: Long) = false
        override fun isAllowedHost(host: String) = false
        override fun isAllowedUrl(url: String) = false
        override fun isTrustedUrl(url: String) = false
        override fun isExternalAndCancelUrl(url: String) = false
        // This is the only check that can answer true, and only when the parsed host is exactly
        // external.example. A subdomain, or a string with no host, gives false.
        override fun isExternalUrl(url: String) = Uri.parse(url).host == "external.example"
    }

    /**
     * Each call wires a new component from the fixture's login data, the given perform
     * configuration and a new dependencies object. Only the server and the graph are shared
     * between calls.
     */
    private fun session(configuration: SlothPerformConfiguration) = SlothComponents.builder()
        .setData(SlothFixture.login)
        .setOtherDependencies(configuration)
        .setDependencies(dependencies())
        .build()
        .component()

    /** A part of the host this test never calls (an interface nothing in the build implements yet). */
    private inline fun <reified T> never(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    /**
     * The arguments are positional and must follow SlothDependencies' constructor. The
     * localization repository and the account loader are throwing proxies, so a session that
     * reaches either one fails with UnsupportedOperationException naming the method it called.
     */
    private fun dependencies() = SlothDependencies(
        context,
        CoroutineDispatchersImpl(),
        AuthByCookieDelegate(graph.unused()),
        never<LocalizationRepository>(),
        SlothFixture.webAm(server),
        urlChecker,
        SlothFlags(Flavor.Portal, false, false, false, false, false, false, false, false),
        object : ResultReporter {
            // Reports are dropped, because this test checks only URL actions.
            override fun reportError(error: Throwable) = Unit
            override fun reportEvent(event: SlothEvent2) = Unit
            override fun reportResult(name: String, params: MutableMap<Any?, Any?>) = Unit
        },
        SlothFixture.english,
        object : ContinuationProvider {
            // The first continuation holds a key whose value is null next to app_id, so the
            // session is handed a map with an absent value in it.
            override suspend fun getFirstContinuation(): Map<String, String?> = mapOf("app_id" to "calendar", "none" to null)
            override suspend fun getSecondContinuation(): String? = null
        },
        never<AccountLoader>(),
        ConnectionTypeProvider(context),
    )

    @Test
    fun eachAddressThePageGoesToIsLoadedRefusedHandedOutOrEndsTheSession() {
        // A CommandFactory that returns null for every method gives the host no performers of its
        // own. Only the UI bridge is exercised.
        val bridge = session(SlothPerformConfiguration.create(CommandFactory { null })).uiBridge

        // An https address on passport.example is loaded in the page.
        assertEquals(UrlAction.Proceed, bridge.parseUrl("https://passport.example/profile"))
        // The same path over plain http is refused.
        assertEquals(UrlAction.Skip, bridge.parseUrl("http://passport.example/profile"))
        // An https host that is neither passport.example nor external.example is refused as well.
        assertEquals(UrlAction.Skip, bridge.parseUrl("https://elsewhere.example/"))
        // external.example is handed out as an external URL with cancel false, because
        // isExternalAndCancelUrl answers false.
        assertEquals(UrlAction.ExternalUrl("https://external.example/help", cancel = false), bridge.parseUrl("https://external.example/help"))
        // An error parameter on the server's /am path shows that error code and closes the
        // session.
        assertEquals(UrlAction.ShowErrorAndClose("password.not_matched"), bridge.parseUrl("${server.baseUrl}/am?error=password.not_matched"))
        // Adding errorShownToUser=true turns the same kind of address into a retry instead of a
        // close.
        assertEquals(UrlAction.Retry, bridge.parseUrl("${server.baseUrl}/am?error=captcha.required&errorShownToUser=true"))
        // The /am/finish path with status=cancel ends the session.
        assertEquals(UrlAction.Finish, bridge.parseUrl("${server.baseUrl}/am/finish?status=cancel"))
    }
}
