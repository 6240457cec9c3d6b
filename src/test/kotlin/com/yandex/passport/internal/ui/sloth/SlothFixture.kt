/*
 * Builds the sloth test objects shared by several tests, wired to a PassportBackendServer. They
 * include a fixed login SlothParams, an English language provider, a web account manager URL under
 * the server's /am, and a cookie sign-in chain. In that chain a session cookie is exchanged for a
 * master token at the server's backend URL, and the account is then fetched and saved into the
 * graph's store. componentParts packs these objects into getter-name pairs for
 * PassportDi.setComponent. finishOnPage imitates a page that has signed in by setting the cookie
 * and steering the web view client to /am/finish. The same server must be passed everywhere, since
 * the cookie host, the backend URL and the /am address all come from its baseUrl.
 */
package com.yandex.passport.internal.ui.sloth

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseOkHttpUseCase
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.token.MasterTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.helper.LocaleHelper
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.EnvironmentBaseUrlProvider
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.sloth.AuthByCookieDelegate
import com.yandex.passport.internal.sloth.BaseUrlDelegate
import com.yandex.passport.internal.sloth.ConnectionTypeProvider
import com.yandex.passport.internal.sloth.ReportDelegate
import com.yandex.passport.internal.sloth.ReportParamsProvider
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.performers.PhoneRegionCommandPerformer
import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.internal.ui.lang.LanguageProvider
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import java.util.Locale
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import standin.passportbackend.PassportBackendServer

/**
 * The set-up the sloth tests share: a login session's params, English pages, the web account
 * manager at the backend stand-in, and the process component's standalone sloth parts.
 */
internal object SlothFixture {

    /**
     * Login session params: production environment, default AuthProperties, no login hint, no way
     * back, and a light theme limited to AccountType.PORTAL.
     */
    val login = SlothParams(
        variant = SlothVariant.Login(
            loginHint = null,
            properties = SlothLoginProperties("test", true, false, false, null, ThemeMode.LIGHT, EnumSet.of(AccountType.PORTAL)),
            canGoBack = false,
        ),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )

    /**
     * Both locales are fixed to English, whatever the default locale of the JVM running the tests.
     */
    val english = object : UiLanguageProvider {
        override val locale: Locale = Locale.ENGLISH
        override val localeForLanguage: Locale = Locale.ENGLISH
    }

    /** The web account manager's address: the stand-in's /am. */
    fun webAm(server: PassportBackendServer) =
        BaseUrlDelegate(BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.WEB_AM to Environment.PRODUCTION) to "${server.baseUrl}/am"))))

    /**
     * The sign-in by a page's session cookies, as the component joins it: the cookie is exchanged
     * for a master token at the backend stand-in, and the account is fetched and saved.
     */
    fun cookieSignIn(context: Context, graph: TestAccountsGraph, server: PassportBackendServer): AuthByCookieDelegate =
        AuthByCookieDelegate(cookieUseCase(context, graph, server))

    /** The use case under [cookieSignIn] (the component's getAuthByCookieUseCase). */
    fun cookieUseCase(context: Context, graph: TestAccountsGraph, server: PassportBackendServer): AuthByCookieUseCase {
        // Real HTTP through a plain OkHttpClient, wrapped by the retrying use case, so the
        // master-token request actually reaches the server.
        val okHttp = RetryingRequestUseCase(graph.dispatchers, BaseOkHttpUseCase(graph.dispatchers, OkHttpClient()))
        // Only the production BACKEND base URL is overridden, to server.baseUrl, which is where
        // the master-token request is sent.
        val requests = BaseUrlRequestFactory(
            EnvironmentBaseUrlProvider(BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.BACKEND to Environment.PRODUCTION) to server.baseUrl))), EnvironmentDataMapper())
        )
        // Supplies the common query parameters of the token request: client info, clock, and
        // analytics identifiers from the graph's scopes.
        val query = CommonBackendQuery(AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers), graph.clientInfo, graph.clock, graph.noParams)
        // Both calls of this handler do nothing, so nothing about the request is handed on
        // anywhere.
        val unreported = object : NetworkRequestHandler {
            override fun setCallback(callback: ApiResult<*, *>) = Unit
            override fun execute(args: Any?, deviceCommand: DeviceCommand) = Unit
        }
        // Once a master token arrives, this logs in with it against the user info at
        // server.baseUrl and saves the account through AccountsSaver into graph.store, which is
        // where the tests read it back.
        val fetchAndSave = FetchAndSaveMasterAccountUseCase(
            graph.dispatchers,
            LoginWithMasterTokenUseCase(
                graph.dispatchers, graph.userInfo(server.baseUrl), graph.tokenReporter, graph.database,
                LanguageProvider(context, LocaleHelper(graph.properties)),
            ),
            AccountsSaver(graph.updater, graph.store, graph.eventReporter, graph.flags),
        )
        // Production client id and secret, which MasterCredentialsProvider hands to the exchange.
        val credentials = PassportProperties.Builder().addCredentials(Environment.PRODUCTION, "calendar-client", "calendar-secret").build()
        // Joins the steps in order: the cookie goes to MasterTokenRequest, and its token goes to
        // fetchAndSave.
        return AuthByCookieUseCase(
            graph.dispatchers, graph.unused(), fetchAndSave,
            MasterTokenRequest(
                graph.dispatchers, okHttp, unreported, MasterTokenRequest.ResponseTransformer(), MasterTokenRequest.ResultTransformer(),
                MasterTokenRequest.RequestFactory(requests, query), graph.deviceAuthApi,
            ),
            graph.tokenReporter, MasterCredentialsProvider(credentials), EnvironmentDataMapper(),
        )
    }

    /**
     * The component's getters the standalone sloth screen reads (for PassportDi.setComponent); of
     * the host's performers only the page's getPhoneRegionCode one is built, the others are never called.
     */
    fun componentParts(context: Context, graph: TestAccountsGraph, server: PassportBackendServer): Array<Pair<String, Any>> {
        // Builds the standalone screen's factory: cookie sign-in and web account manager at the
        // server, English pages, connection type, and reporting through an EventReporter that
        // discards everything.
        val dependencies = SlothDependenciesFactory(
            context,
            graph.dispatchers,
            cookieSignIn(context, graph, server),
            graph.unused(),
            webAm(server),
            graph.flags,
            ReportDelegate(
                object : com.yandex.passport.internal.report.EventReporter {
                    // Errors are dropped.
                    override fun reportError(error: com.yandex.passport.internal.report.ErrorReport) = Unit
                    // Events are dropped as well.
                    override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
                },
                graph.features,
            ),
            english,
            ReportParamsProvider(
                AnalyticsReporter(context, AnalyticalIdentifiersProvider(context, graph.scopes, graph.dispatchers), "7.47.0", "1"),
                graph.clientInfo,
                graph.sessionParams,
                graph.properties,
            ),
            graph.unused(),
            graph.unused(),
            ConnectionTypeProvider(context),
        )
        // Each pair is a getter name and the value it returns. The performers are wrapped in
        // SlothDependenciesProvider as the standalone perform configuration.
        return arrayOf(
            "getSlothDependenciesFactory" to dependencies,
            "getSlothStandalonePerformConfiguration" to SlothDependenciesProvider(performers(context, graph)),
            "getApplicationDetailsProvider" to ApplicationDetailsProvider(context, graph.properties),
            "getDebugInfoUtil" to graph.unused(DebugInfoUtil::class.java),
        )
    }

    /** The host's performers: of them only the page's getPhoneRegionCode one is built, the others are never called. */
    fun performers(context: Context, graph: TestAccountsGraph): SlothPerformerProvider {
        // Reads SlothPerformerProvider's constructor by reflection. Class.constructors lists only
        // public ones, and single() throws unless there is exactly one.
        val constructor = SlothPerformerProvider::class.java.constructors.single()
        val phoneRegion = PhoneRegionCommandPerformer(context)
        // Each parameter type gets phoneRegion if it accepts that object, and graph.unused of that
        // type otherwise. This keeps the call working whatever the constructor's parameter list
        // is.
        val performers = constructor.parameterTypes.map { if (it.isInstance(phoneRegion)) phoneRegion else graph.unused(it) }
        return constructor.newInstance(*performers.toTypedArray()) as SlothPerformerProvider
    }

    /**
     * What the page does when its flow has signed the account in: it sets its session [cookie] and
     * goes to the web account manager's finish page, which the web view's client hands the session.
     */
    fun finishOnPage(webView: WebView, server: PassportBackendServer, cookie: String) {
        // The cookie is set for the server's baseUrl before the navigation, so the client finds
        // the session when it handles the finish page.
        CookieManager.getInstance().setCookie(server.baseUrl, cookie)
        val finish = Uri.parse("${server.baseUrl}/am/finish?status=ok")
        // Calls the client directly with a hand-made main-frame GET request with no gesture,
        // because the shadow web view records loads but does not perform them.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl() = finish
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }
}
