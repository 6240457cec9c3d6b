/*
 * Builds the web case for permanent account deletion. It composes the passport profile/delete page
 * url with app mode, language, a FOLLOW_SYSTEM theme, an optional origin and the backend's common
 * query. That url gets a retpath pointing at the auth url, and the whole url is exchanged through
 * AuthSessionUseCase for a session url. The web case starts at the session url and treats the auth
 * url as its return url. Any failure in that exchange makes the result null.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.common.ui.lang.LanguageUtils
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.FrontendUrls
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.common.web.BaseWebCase
import com.yandex.passport.internal.ui.util.getThemeName
import androidx.core.net.toUri
import com.yandex.passport.internal.usecase.AuthSessionUseCase

internal class DeleteForeverWebViewFactory(
    private val getAuthorizationUrlUseCase: AuthSessionUseCase,
    private val baseUrlDispatcher: FrontendUrls,
    private val commonBackendQuery: CommonBackendQuery,
    private val uiLanguageProvider: UiLanguageProvider,
    private val properties: PassportProperties,
) {

    /**
     * Returns null when the auth session url cannot be obtained; otherwise returns a web case
     * whose no-op callback has already been passed to enqueue.
     */
    suspend fun createDeleteWebView(uid: Uid, masterTokenValue: Long): BaseWebCase? {
        // This url serves both as the retpath and as the web case's return url.
        val startUrl =
            baseUrlDispatcher.buildAuthUrl(uid.environment, masterTokenValue)

        // A missing or non-String origin value becomes null and is skipped.
        val origin = properties.params["origin"] as? String
        val urlBuilder = baseUrlDispatcher.fetchPassportUrl(uid.environment, masterTokenValue)
            .toUri()
            .buildUpon()
            .appendPath("profile")
            .appendPath("delete")
            .appendQueryParameter("mode", "app")
            .appendQueryParameter(
                "lang",
                LanguageUtils.getLanguageParam(uiLanguageProvider.language)
            )
            .appendQueryParameter("theme", PassportTheme.FOLLOW_SYSTEM.getThemeName())

        // Blank origins are left out, so "origin" never appears empty in the url.
        if (origin != null && origin.isNotBlank()) {
            urlBuilder.appendQueryParameter("origin", origin)
        }

        // Mutates urlBuilder in place, so this must run before build() below.
        commonBackendQuery.execute(urlBuilder)

        val url = CommonUrl.from(urlBuilder.build())

        // The url is logged masked, and only when logging is enabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, message = "showWebView url = " + CommonUrl.mask(url.urlString))
        }
        // Wraps the delete page url with retpath=startUrl so the flow comes back to the auth url.
        val returnUrl = buildReturnUrl(url, startUrl)

        // A failed or null use-case result ends the whole call with null.
        val finalUrl = fetchResultUrl(returnUrl, uid) ?: return null
        // The session url is the page to open; startUrl is the url whose arrival ends the flow.
        val deleteForeverWebViewState = DeleteAccountWebViewState(finalUrl, startUrl)

        deleteForeverWebViewState.enqueue(DeleteForeverDismissCallback)

        return deleteForeverWebViewState
    }

    /**
     * Appends retpath to the existing query; nothing already in baseUrl is removed or replaced.
     */
    private fun buildReturnUrl(baseUrl: CommonUrl, callback: String): CommonUrl {
        val uri = baseUrl
            .urlString.toUri()
            .buildUpon()
            .appendQueryParameter("retpath", callback)
            .build()
        return CommonUrl.from(uri)
    }

    private suspend fun fetchResultUrl(url: CommonUrl, uid: Uid?): CommonUrl? {
        // Returns null for a null uid without calling the use case.
        if (uid == null) return null
        val params = AuthSessionUseCase.Params(
            uid = uid,
            locale = uiLanguageProvider.locale,
            returnUrl = url.urlString,
        )
        // getOrNull turns a failed Result into null; a success string is wrapped as a CommonUrl.
        val result = getAuthorizationUrlUseCase.execute(params)
        return result.getOrNull()?.let { CommonUrl(it) }
    }
}

/**
 * The backend's common query (application, device, time) added to a page's url as it is added to a
 * request: run over a request to that url, then the parameters it added are appended to [builder].
 */
private suspend fun CommonBackendQuery.execute(builder: android.net.Uri.Builder) {
    // Snapshot of the url built so far, before any common parameters are added.
    val base = builder.build().toString()
    // Runs the backend query's own execute over a request builder for that url, then takes the url
    // of the built request.
    val url = com.yandex.passport.common.network.ApiRequestBuilder(base).also { execute(it) }.build().url
    // Counts the distinct parameter names already present, e.g. mode, lang, theme and origin give
    // 4.
    val given = android.net.Uri.parse(base).queryParameterNames.size
    // Copies only the parameters past the original ones, e.g. querySize 7 with 4 given appends
    // indexes 4 to 6.
    for (index in given until url.querySize) {
        builder.appendQueryParameter(url.queryParameterName(index), url.queryParameterValue(index))
    }
}
