package com.yandex.passport.sloth

import com.yandex.passport.common.account.CommonUid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.AccountInfo
import com.yandex.passport.sloth.data.AuthMode
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.LoginStarter
import com.yandex.passport.sloth.url.UrlAction
import kotlinx.coroutines.launch

/**
 * The end of a sign-in on the page: the web account manager comes to its "finish" page, and the
 * session cookies its host set then sign the account in on the device: the session's result is
 * the signed-in account (or the error the sign-in failed with).
 */
internal class RecordMapper(
    private val params: SlothParams,
    private val loginStarter: LoginStarter,
    private val cookieManager: WebCookieManager,
    private val reporter: SlothReporter,
    private val eventSender: SlothEventSender,
    private val coroutineScope: SlothCoroutineScope,
) {

    fun isFinishUrl(url: String): Boolean = UrlUtils.path(url).endsWith("/finish")

    fun processFinish(url: String): UrlAction {
        if (UrlUtils.getQueryParameter(url, "status") != "ok") {
            return UrlAction.Finish
        }
        val host = UrlUtils.scheme(url) + "://" + UrlUtils.host(url)
        val cookie = cookieManager.getCookies(url)
        if (cookie == null) {
            reporter.reportEvent(SlothEvent2.CookieFetchFailedEvent)
            return UrlAction.ShowErrorAndClose(null)
        }
        val uid = (params.variant as? SlothVariant.Relogin)?.uid?.value
        coroutineScope.launch {
            loginStarter.authByCookie(AccountInfo(params.environment, host, cookie), host, uid)
                .onSuccess { account ->
                    reporter.reportEvent(SlothEvent2.LoginFinishEvent)
                    val signedIn = account.accountInfo
                    eventSender.emitResult(SlothLoginResult(CommonUid(signedIn.accountEnvironment, signedIn.value), account, AuthMode.EMPTY, null))
                }
                .onFailure { throwable ->
                    reporter.reportError(throwable)
                    eventSender.emitEvent(SlothEvent.Failure(showMessage = true, ignoreBackToNativeFallback = params.fallbackSettings.ignoreBackToNativeFallback))
                    eventSender.emitResult(SlothErrorResult(listOf(SlothError(throwable.message.toString()))))
                }
        }
        // The page stays until the sign-in answers: its result (the account or the error) ends the screen.
        return UrlAction.Skip
    }
}
