package com.yandex.passport.sloth.url

import android.net.Uri
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.StateResolver
import com.yandex.passport.sloth.WebCookieManager
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.AccountLoader
import com.yandex.passport.sloth.dependencies.AccountStore
import com.yandex.passport.sloth.dependencies.ContinuationProvider
import com.yandex.passport.sloth.dependencies.LocalizationRepository
import com.yandex.passport.sloth.dependencies.SlothFlags
import com.yandex.passport.sloth.dependencies.SuspendProvider
import java.util.Locale

/**
 * The address a session opens first, handed to the web view through the event sender: the page a
 * variant carries (a QR-less sign-in's, a payment's, a push's, an upgrade's), else the web account
 * manager's page of the session's environment, asked for the variant's flow ("mode"), the
 * registration flavour of a login flow, the interface language and the host's own web parameters.
 */
internal class InitialUrlProvider(
    private val params: SlothParams,
    private val localizationRepository: LocalizationRepository,
    private val uiLanguageProvider: UiLanguageProvider,
    private val continuationProvider: ContinuationProvider,
    private val accountStore: AccountStore,
    private val eventSender: SlothEventSender,
    private val stateResolver: StateResolver,
    private val accountLoader: AccountLoader,
    private val suspendProvider: SuspendProvider,
    private val cookieManager: WebCookieManager,
    private val slothFlags: SlothFlags,
    private val urlParamsResolver: UrlParamsResolver,
) {

    suspend fun getInitialUrl(variant: SlothVariant) {
        val pageUrl = variantUrl(variant)
        if (pageUrl != null) {
            eventSender.emitUrl(pageUrl)
            return
        }
        val mode = variant.type.name.lowercase(Locale.US)
        val builder = Uri.parse(accountStore.getBrowserUrl(params.environment, mode)).buildUpon()
            .appendQueryParameter("mode", mode)
        if (variant is SlothVariant.PropertiesRoute) {
            builder.appendQueryParameter("reg_type", stateResolver.resolveVariant(variant).toString())
        }
        builder.appendQueryParameter("lang", uiLanguageProvider.language)
        urlParamsResolver.resolveParams().forEach { (name, value) -> builder.appendQueryParameter(name, value) }
        eventSender.emitUrl(builder.build().toString())
    }

    private fun variantUrl(variant: SlothVariant): String? = when (variant) {
        is SlothVariant.AuthQrWithoutQr -> variant.url
        is SlothVariant.PayUrl -> variant.url
        is SlothVariant.AuthQr -> variant.url
        is SlothVariant.Bear -> variant.url
        is SlothVariant.AccountUpgrade -> variant.url
        is SlothVariant.PicturePush -> variant.url
        is SlothVariant.WebUrlPush -> variant.url
        else -> null
    }
}
