package com.yandex.passport.sloth

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.sloth.AuthByCookieDelegate
import com.yandex.passport.internal.sloth.BaseUrlDelegate
import com.yandex.passport.internal.sloth.ConnectionTypeProvider
import com.yandex.passport.internal.sloth.performers.PhoneRegionCommandPerformer
import com.yandex.passport.sloth.command.JsMethod
import com.yandex.passport.sloth.command.SlothInterpreterFixture
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.Flavor
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.url.UrlAction
import com.yandex.passport.sloth.dependencies.AccountLoader
import com.yandex.passport.sloth.dependencies.CommandFactory
import com.yandex.passport.sloth.dependencies.ExperimentFlags
import com.yandex.passport.sloth.dependencies.ContinuationProvider
import com.yandex.passport.sloth.dependencies.LocalizationRepository
import com.yandex.passport.sloth.dependencies.ResultReporter
import com.yandex.passport.sloth.dependencies.SlothDependencies
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import java.util.EnumSet
import java.lang.reflect.Proxy
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.passportbackend.PassportBackendServer

/**
 * A login session as the library's components build it: it opens the web account manager's page
 * of the sign-in stand-in, asked for the login flow, and a message the page posts reaches the
 * host's performer, whose answer is the reply the page gets back.
 */
@RunWith(RobolectricTestRunner::class)
class SlothSessionTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val server = PassportBackendServer.start()

    @After
    fun close() {
        server.close()
        graph.database.close()
    }

    /** The web pages' URL checker (no implementation in the build yet): pages of external.example open outside. */
    private val urlChecker = object : ExperimentFlags {
        override fun isEnabled(url: String, environment: AccountEnvironment) = false
        override fun isEnabledForUser(url: String, environment: AccountEnvironment, uid: Long) = false
        override fun isAllowedHost(host: String) = false
        override fun isAllowedUrl(url: String) = false
        override fun isTrustedUrl(url: String) = false
        override fun isExternalAndCancelUrl(url: String) = false
        override fun isExternalUrl(url: String) = Uri.parse(url).host == "external.example"
    }

    private val login = SlothParams(
        variant = SlothVariant.Login(
            loginHint = null,
            properties = SlothLoginProperties("test", true, false, false, null, ThemeMode.LIGHT, EnumSet.of(AccountType.PORTAL)),
            canGoBack = false,
        ),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )

    private fun session(configuration: SlothPerformConfiguration) = SlothComponents.builder()
        .setData(login)
        .setOtherDependencies(configuration)
        .setDependencies(dependencies())
        .build()
        .component()

    /** A part of the host this test never calls (an interface nothing in the build implements yet). */
    private inline fun <reified T> never(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    private fun dependencies() = SlothDependencies(
        context,
        CoroutineDispatchersImpl(),
        AuthByCookieDelegate(graph.unused()),
        never<LocalizationRepository>(),
        BaseUrlDelegate(BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.WEB_AM to Environment.PRODUCTION) to "${server.baseUrl}/am")))),
        urlChecker,
        SlothFlags(Flavor.Portal, false, false, false, false, false, false, false, false),
        object : ResultReporter {
            override fun reportError(error: Throwable) = Unit
            override fun reportEvent(event: SlothEvent2) = Unit
            override fun reportResult(name: String, params: MutableMap<Any?, Any?>) = Unit
        },
        object : UiLanguageProvider {
            override val locale: Locale = Locale.ENGLISH
            override val localeForLanguage: Locale = Locale.ENGLISH
        },
        object : ContinuationProvider {
            override suspend fun getFirstContinuation(): Map<String, String?> = mapOf("app_id" to "calendar", "none" to null)
            override suspend fun getSecondContinuation(): String? = null
        },
        never<AccountLoader>(),
        ConnectionTypeProvider(context),
    )

    @Test
    fun theLoginPageOpensAtTheStandInAndAPostedMessageIsAnswered() = runBlocking {
        val phoneRegion = PhoneRegionCommandPerformer(context)
        val session = session(SlothPerformConfiguration.create(CommandFactory { if (it == JsMethod.GetPhoneRegionCode) phoneRegion else null }))

        session.startWithContext(coroutineContext)

        val url = Uri.parse(session.uiBridge.eventFlow.first())
        assertEquals("${server.baseUrl}/am", url.buildUpon().clearQuery().build().toString())
        assertEquals("login", url.getQueryParameter("mode"))
        assertEquals("portal", url.getQueryParameter("reg_type"))
        assertEquals("en", url.getQueryParameter("lang"))
        assertEquals("calendar", url.getQueryParameter("app_id"))

        val reply = JSONObject(session.uiBridge.resolveUrl(SlothInterpreterFixture.message("getPhoneRegionCode", "r1", null)))
        assertEquals("r1", reply.getString("requestId"))
        assertEquals(JSONObject.numberToString(context.resources.configuration.mcc), reply.getJSONObject("data").getString("mcc"))
        session.close()
    }

    @Test
    fun eachAddressThePageGoesToIsLoadedRefusedHandedOutOrEndsTheSession() {
        val bridge = session(SlothPerformConfiguration.create(CommandFactory { null })).uiBridge

        assertEquals(UrlAction.Proceed, bridge.parseUrl("https://passport.example/profile"))
        assertEquals(UrlAction.Skip, bridge.parseUrl("http://passport.example/profile"))
        assertEquals(UrlAction.Skip, bridge.parseUrl("https://elsewhere.example/"))
        assertEquals(UrlAction.ExternalUrl("https://external.example/help", cancel = false), bridge.parseUrl("https://external.example/help"))
        assertEquals(UrlAction.ShowErrorAndClose("password.not_matched"), bridge.parseUrl("${server.baseUrl}/am?error=password.not_matched"))
        assertEquals(UrlAction.Retry, bridge.parseUrl("${server.baseUrl}/am?error=captcha.required&errorShownToUser=true"))
        assertEquals(UrlAction.Finish, bridge.parseUrl("${server.baseUrl}/am/finish?status=cancel"))
    }
}
