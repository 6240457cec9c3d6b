/*
 * Opens the config's smart TV page for the environment and waits for the close address. The base
 * class's handleReturnUrl then packs the page's cookies into a Bundle and calls finishWith, which
 * this class overrides to sign in by cookie before the screen ends. Both addresses are rebuilt
 * from the config on every read, so startUrl embeds returnUrl as a string.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.api.EventType
import com.yandex.passport.api.LoginAction
import com.yandex.passport.api.toActivityResult
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.methods.CookieProperty
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.launch
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Sign-in on a TV: the frontend's smart TV page (lite when asked, with the sign-in code when there is
 * one) comes back to the close address signed in; its session signs the account in, which the screen
 * answers as the login's result.
 */
internal class AuthOnTvWebCase(
    private val environment: Environment,
    private val clientChooser: EnvironmentClientRegistry,
    private val data: Bundle
) : WebCase() {

    constructor(params: WebCaseParams) : this(params.environment, params.clientChooser, params.data)

    override val returnUrl: Uri
        get() = clientChooser.getConfig(environment).getCloseWebViewUri()

    /**
     * A missing KEY_LITE_MODE reads as false and a missing KEY_AUTH_CODE as null, and those values
     * are passed on as they are.
     */
    override val startUrl: String
        get() = clientChooser.getConfig(environment).getSmartTvAuthUrl(
            returnUrl.toString(),
            data.getBoolean(KEY_LITE_MODE),
            data.getString(KEY_AUTH_CODE)
        )

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
        // Only host and path are compared, so the address still matches when the page adds its own
        // query.
        if (urlMatches(currentUri, returnUrl)) {
            handleReturnUrl(activity, environment, currentUri)
        }
    }

    override fun finishWith(activity: WebViewActivity, result: Bundle) {
        // The sign-in runs in the activity's lifecycle scope: if the screen is destroyed first,
        // the coroutine is cancelled and no result is set.
        activity.lifecycleScope.launch {
            val params = AuthByCookieUseCase.Params(CookieProperty.read(result), AnalyticsFromValue.forAuthorizeByCookie(), null, 0L)
            // Success becomes a LoggedIn event for the signed-in uid and account, and failure
            // becomes FailedWithException; either is turned into the screen's result code and
            // data.
            val answer = PassportDi.getPassportProcessGlobalComponent().authByCookieUseCase.execute(params).fold(
                { EventType.LoggedIn(it.uid, it.toPassportAccount(), LoginAction.EMPTY, null) },
                { EventType.FailedWithException(it) },
            ).toActivityResult()
            activity.setResult(answer.resultCode, answer.data)
            activity.finish()
        }
    }

    companion object {
        const val KEY_LITE_MODE = "key-lite-mode"
        const val KEY_AUTH_CODE = "key-auth-code"
    }
}
