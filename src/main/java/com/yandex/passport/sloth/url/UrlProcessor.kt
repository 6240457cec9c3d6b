package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.ErrorUrlProcessor
import com.yandex.passport.sloth.RecordMapper
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.AccountStore

/**
 * What the web view does with an address the page goes to: an error answer goes to the error
 * processor, the end of a sign-in to the record mapper, and any other address is loaded, handed
 * out or refused as the navigation policy decides against the environment's passport and web
 * account manager hosts.
 */
internal class UrlProcessor(
    private val params: SlothParams,
    private val accountStore: AccountStore,
    private val navigationUrlPolicy: NavigationUrlPolicy,
    private val recordMapper: RecordMapper,
    private val errorUrlProcessor: ErrorUrlProcessor,
    private val reporter: SlothReporter,
) {

    fun process(url: String): UrlAction {
        if (UrlUtils.getQueryParameter(url, "errors") != null || UrlUtils.findParameter(url, "error") != null) {
            return errorUrlProcessor.processUrl(url)
        }
        if (recordMapper.isFinishUrl(url)) {
            return recordMapper.processFinish(url)
        }
        val environment = params.environment
        val uid = (params.variant as? SlothVariant.Relogin)?.uid?.value ?: 0L
        val decision = navigationUrlPolicy.resolveUrlDecision(
            url,
            accountStore.getPassportUrl(environment, uid),
            accountStore.getBrowserUrl(environment, params.variant.type.name),
            params.variant,
            environment,
            uid,
        )
        return when (decision) {
            NavigationUrlPolicy.UrlDecision.ALLOWED -> UrlAction.Proceed
            NavigationUrlPolicy.UrlDecision.REDIRECT_COMMAND -> UrlAction.RedirectUrlCommand(url)
            NavigationUrlPolicy.UrlDecision.BLOCKED -> UrlAction.Skip
            NavigationUrlPolicy.UrlDecision.EXTERNAL -> UrlAction.ExternalUrl(url, cancel = false)
            NavigationUrlPolicy.UrlDecision.EXTERNAL_AND_CANCEL -> UrlAction.ExternalUrl(url, cancel = true)
        }
    }
}
