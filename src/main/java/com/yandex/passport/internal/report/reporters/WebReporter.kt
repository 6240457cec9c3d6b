/*
 * Records deeplink, slider, pay-processing, QR and web-card result events with no feature flag,
 * since isEnabled is not overridden and stays true. Most methods go through the BaseReporter
 * helpers. reportBrowserOpen and reportUri call the client's logEvents directly through the
 * reporter field, which skips the isEnabled check; with isEnabled fixed at true, this changes
 * nothing. Those two methods drop null inputs with listOfNotNull instead of sending them as
 * null-valued parameters.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.links.LinkPath
import com.yandex.passport.internal.report.BrowserParam
import com.yandex.passport.internal.report.DeeplinkEvent
import com.yandex.passport.internal.report.FromParam
import com.yandex.passport.internal.report.IsFinishingParam
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.LinkModeParam
import com.yandex.passport.internal.report.PayEvent
import com.yandex.passport.internal.report.QrWithoutQrEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.UidValueParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.report.WebCardResultParam
import com.yandex.passport.internal.report.logEvents
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.ui.browser.ExternalBrowser
import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

internal class WebReporter(eventReporter: ReportingClient) : BaseReporter(eventReporter) {

    /**
     * Holds the client for the two methods that log directly; BaseReporter keeps its own copy
     * private.
     */
    private val reporter = eventReporter

    /**
     * The value strings are what FromParam carries for the slider open event, so renaming a
     * constant leaves the reported value unchanged, but editing its string changes it.
     */
    enum class Origin(val value: String) {
        CURRENT_ACCOUNT("current_account"),
        AUTOLOGIN("autologin"),
        EMPTY("empty")
    }

    fun reportUidValue(uidValue: Long) {
        // The Long is sent as its decimal string; for example, 42 becomes "42".
        reportVararg(DeeplinkEvent.Slider.Finish.INSTANCE, UidValueParam(uidValue.toString()))
    }

    fun reportUidFrom(uid: Long?, uidFrom: Origin) {
        // A null uid becomes the string "null" through Kotlin's nullable toString and is not
        // omitted.
        reportVararg(DeeplinkEvent.Slider.Open.INSTANCE, UidValueParam(uid.toString()), FromParam(uidFrom.value))
    }

    fun reportLinkOpened(uid: Uid, uri: Uri, mode: LinkPath) {
        reportVararg(DeeplinkEvent.StartLinkHandling.INSTANCE, UidParam(uid), UrlParam(uri), LinkModeParam(mode))
    }

    fun reportMode(mode: LinkPath) {
        reportVararg(DeeplinkEvent.AccountSelectionCancelled.INSTANCE, LinkModeParam(mode))
    }

    fun reportStarted() {
        reportEmpty(DeeplinkEvent.Closed.INSTANCE)
    }

    fun reportFinished() {
        reportEmpty(DeeplinkEvent.AccountSelectionStarted.INSTANCE)
    }

    fun reportBrowserOpen(url: String, browser: ExternalBrowser.KnownBrowser?) {
        // A null browser leaves only the URL parameter in the list.
        reporter.logEvents(
            DeeplinkEvent.LaunchBrowser.INSTANCE,
            listOfNotNull<ReportParameter>(
                UrlParam(Uri.parse(url)),
                browser?.let { BrowserParam(it) }
            )
        )
    }

    fun reportUri(uri: Uri?) {
        // A null uri logs OnCreate with an empty parameter list.
        reporter.logEvents(DeeplinkEvent.OnCreate.INSTANCE, listOfNotNull(uri?.let { UrlParam(it) }))
    }

    fun reportError(throwable: Throwable) {
        reportVararg(PayEvent.ProcessingParseUrlError.INSTANCE, ThrowableParam(throwable))
    }

    fun reportUrlString(uri: String) {
        reportVararg(PayEvent.ProcessingClosePopup.INSTANCE, UrlParam(Uri.parse(uri)))
    }

    fun reportFailure(throwable: Throwable) {
        reportVararg(PayEvent.ProcessingGetAccountFailure.INSTANCE, ThrowableParam(throwable))
    }

    fun reportUid(uid: Uid) {
        reportVararg(PayEvent.ProcessingGetAccountSuccess.INSTANCE, UidParam(uid))
    }

    fun reportUidUri(uid: Uid, uri: Uri) {
        reportVararg(PayEvent.ProcessingOpenPopup.INSTANCE, UidParam(uid), UrlParam(uri))
    }

    fun reportCustomUri(uri: Uri) {
        reportVararg(PayEvent.ProcessingStarted.INSTANCE, UrlParam(uri))
    }

    fun reportCancel() {
        reportEmpty(PayEvent.ProcessingParseUrlSuccess.INSTANCE)
    }

    fun reportOrigin(uri: Uri, origin: String) {
        // The origin string is sent under the literal key "origin" through the generic
        // KeyValueParam.
        reportVararg(QrWithoutQrEvent.QrProcessingStarted.INSTANCE, UrlParam(uri), KeyValueParam("origin", origin))
    }

    fun reportResult(result: WebCardResult, isFinishing: Boolean) {
        reportVararg(DeeplinkEvent.Result.INSTANCE, WebCardResultParam(result), IsFinishingParam(isFinishing))
    }

}
