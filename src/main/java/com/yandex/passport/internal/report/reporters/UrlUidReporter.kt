/*
 * Reports the start and the success of opening an external URL for an account as
 * AccountDeleteForeverEvent events. Both methods rebuild the URL through UrlUtils, take its
 * uriWithoutQueryParameters and parse that into a Uri. The uid is sent as its value in string
 * form.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountDeleteForeverEvent
import com.yandex.passport.internal.report.BrowserPackageNameParam
import com.yandex.passport.internal.report.IsAuthUrlRequiredParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.UidValueParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.report.WebViewClosedParam

internal class UrlUidReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.isUrlUidReportingEnabled()

    fun reportUrlUid(url: String, uid: Uid, isAuthUrlRequired: Boolean, webviewClosed: Boolean) {
        reportVararg(
            event = AccountDeleteForeverEvent.StartedOpenExternalUrlEvent.instance,
            UidValueParam(uid.value.toString()),
            UrlParam(Uri.parse(UrlUtils(url).uriWithoutQueryParameters)),
            IsAuthUrlRequiredParam(isAuthUrlRequired),
            WebViewClosedParam(webviewClosed)
        )
    }

    /**
     * With a null uid, uid?.value is null, and calling toString() on it yields the text "null".
     * packageName.toString() behaves the same way, so both parameters always receive non-null
     * strings.
     */
    fun reportUrlUidOptional(url: String, uid: Uid?, packageName: String?) {
        reportVararg(
            event = AccountDeleteForeverEvent.SuccessOpenExternalUrlEvent.instance,
            UidValueParam(uid?.value.toString()),
            UrlParam(Uri.parse(UrlUtils(url).uriWithoutQueryParameters)),
            BrowserPackageNameParam(packageName.toString())
        )
    }
}
