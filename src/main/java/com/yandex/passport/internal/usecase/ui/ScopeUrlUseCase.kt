/*
 * Builds the consent page address and runs on the io dispatcher given to the UseCase base. run()
 * takes the passport URL that FrontendUrls returns for the uid's environment and value, appends
 * the authorize path and query parameters, and returns the result as a string.
 */
package com.yandex.passport.internal.usecase.ui

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.FrontendUrls

/**
 * The address of the consent page on which a user grants another application (an AuthSdk client)
 * its scopes: the frontend's authorize page for the client, in the interface's language.
 */
internal class ScopeUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val uiLanguageProvider: UiLanguageProvider,
    private val frontendUrls: FrontendUrls,
) : UseCase<ScopeUrlUseCase.Params, String>(coroutineDispatchers.io) {

    /**
     * The parameters come out in a fixed order: response_type; client_id; force_confirm as true or
     * false; app_id only when callerAppId is set; state; then lang only when a locale is known.
     * For example, with type token, client c, no app id, state s and an English locale, the query
     * becomes ?response_type=token&client_id=c&force_confirm=false&state=s&lang=en.
     */
    override suspend fun run(params: Params): String =
        Uri.parse(frontendUrls.fetchPassportUrl(params.uid.environment, params.uid.value)).buildUpon()
            .appendEncodedPath("authorize")
            .appendQueryParameter("response_type", params.responseType)
            .appendQueryParameter("client_id", params.clientId)
            .appendQueryParameter("force_confirm", params.forceConfirm.toString())
            .apply { params.callerAppId?.let { appendQueryParameter("app_id", it) } }
            .appendQueryParameter("state", params.state)
            .apply { uiLanguageProvider.locale?.let { appendQueryParameter("lang", it.language) } }
            .build()
            .toString()

    data class Params(
        val uid: Uid,
        val clientId: String,
        val responseType: String,
        val forceConfirm: Boolean,
        val callerAppId: String?,
        val state: String,
    )
}
