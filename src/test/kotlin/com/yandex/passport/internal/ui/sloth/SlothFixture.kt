package com.yandex.passport.internal.ui.sloth

import android.content.Context
import com.yandex.passport.api.UrlType
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsReporter
import com.yandex.passport.common.properties.AuthProperties
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.common.ApplicationDetailsProvider
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.network.UrlOverrides
import com.yandex.passport.internal.sloth.BaseUrlDelegate
import com.yandex.passport.internal.sloth.ConnectionTypeProvider
import com.yandex.passport.internal.sloth.ReportDelegate
import com.yandex.passport.internal.sloth.ReportParamsProvider
import com.yandex.passport.internal.sloth.SlothDependenciesFactory
import com.yandex.passport.internal.sloth.performers.PhoneRegionCommandPerformer
import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider
import com.yandex.passport.internal.util.DebugInfoUtil
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.data.ThemeMode
import com.yandex.passport.sloth.dependencies.SlothLoginProperties
import java.util.EnumSet
import java.util.Locale
import standin.passportbackend.PassportBackendServer

/**
 * The set-up the sloth tests share: a login session's params, English pages, the web account
 * manager at the backend stand-in, and the process component's standalone sloth parts.
 */
internal object SlothFixture {

    val login = SlothParams(
        variant = SlothVariant.Login(
            loginHint = null,
            properties = SlothLoginProperties("test", true, false, false, null, ThemeMode.LIGHT, EnumSet.of(AccountType.PORTAL)),
            canGoBack = false,
        ),
        environment = AccountEnvironment.PRODUCTION,
        properties = AuthProperties(),
    )

    val english = object : UiLanguageProvider {
        override val locale: Locale = Locale.ENGLISH
        override val localeForLanguage: Locale = Locale.ENGLISH
    }

    /** The web account manager's address: the stand-in's /am. */
    fun webAm(server: PassportBackendServer) =
        BaseUrlDelegate(BaseUrlDispatcher(UrlOverrides(mapOf((UrlType.WEB_AM to Environment.PRODUCTION) to "${server.baseUrl}/am"))))

    /**
     * The component's getters the standalone sloth screen reads (for PassportDi.setComponent); of
     * the host's performers only the page's getPhoneRegionCode one is built, the others are never called.
     */
    fun componentParts(context: Context, graph: TestAccountsGraph, server: PassportBackendServer): Array<Pair<String, Any>> {
        val dependencies = SlothDependenciesFactory(
            context,
            graph.dispatchers,
            graph.unused(),
            graph.unused(),
            webAm(server),
            graph.flags,
            ReportDelegate(
                object : com.yandex.passport.internal.report.EventReporter {
                    override fun reportError(error: com.yandex.passport.internal.report.ErrorReport) = Unit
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
        val constructor = SlothPerformerProvider::class.java.constructors.single()
        val phoneRegion = PhoneRegionCommandPerformer(context)
        val performers = constructor.parameterTypes.map { if (it.isInstance(phoneRegion)) phoneRegion else graph.unused(it) }
        return arrayOf(
            "getSlothDependenciesFactory" to dependencies,
            "getSlothStandalonePerformConfiguration" to SlothDependenciesProvider(constructor.newInstance(*performers.toTypedArray()) as SlothPerformerProvider),
            "getApplicationDetailsProvider" to ApplicationDetailsProvider(context, graph.properties),
            "getDebugInfoUtil" to graph.unused(DebugInfoUtil::class.java),
        )
    }
}
