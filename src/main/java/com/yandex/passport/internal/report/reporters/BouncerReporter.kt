/*
 * Reports the login bouncer's lifecycle, account list, fallback, external URLs, results and state
 * as SafeBouncerEvent analytics events. Most methods wrap a single reportEvent or
 * reportSimpleEvent call. reportAccountsSummary and reportLastEvents instead build a tag map for
 * reportMap, and the addParam extension stores each ReportParameter under its name. The account
 * summary also reads the device's accounts through AccountsRetriever to find which uids were left
 * out of the shown list. isEnabled comes from the bouncer reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.common.url.Url
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.properties.AccountListProperties
import com.yandex.passport.internal.report.AccountListBrandingParam
import com.yandex.passport.internal.report.AccountListShowModeParam
import com.yandex.passport.internal.report.BouncerModeParam
import com.yandex.passport.internal.report.BouncerParametersParam
import com.yandex.passport.internal.report.BouncerResultParam
import com.yandex.passport.internal.report.BrowserPackageNameParam
import com.yandex.passport.internal.report.CanGoBackParam
import com.yandex.passport.internal.report.CodeParam
import com.yandex.passport.internal.report.ForceNativeParam
import com.yandex.passport.internal.report.ImaginaryMembersParam
import com.yandex.passport.internal.report.IsReloginParam
import com.yandex.passport.internal.report.ItemsParam
import com.yandex.passport.internal.report.LoginActionParam
import com.yandex.passport.internal.report.LoginPropertiesParam
import com.yandex.passport.internal.report.MarkPlusUsersParam
import com.yandex.passport.internal.report.ReportParameter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SafeBouncerEvent
import com.yandex.passport.internal.report.ShowCloseButtonParam
import com.yandex.passport.internal.report.StepParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.UidsHiddenCountParam
import com.yandex.passport.internal.report.UidsHiddenParam
import com.yandex.passport.internal.report.UidsShownCountParam
import com.yandex.passport.internal.report.UidsShownParam
import com.yandex.passport.internal.report.UrlParam
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2

internal class BouncerReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags,
    private val accountsRetriever: AccountsRetriever
) : BaseReporter(eventReporter) {

    // Uids of the accounts on the device that are not in the shown list.
    private fun getHiddenUids(shownUids: List<String>): List<String> =
        accountsRetriever.retrieve().masterAccounts
            .map { it.uid.value.toString() }
            .filter { !shownUids.contains(it) }

    /**
     * put replaces any value already under the same key, so a later param with the same name
     * overwrites an earlier one.
     */
    private fun MutableMap<String, Any?>.addParam(param: ReportParameter) {
        put(param.name, param.value)
    }

    /**
     * The items list is passed whole inside one ItemsParam, with no filtering or size limit here.
     */
    fun reportItems(items: List<Any?>) {
        reportEvent(
            SafeBouncerEvent.Roundabout.Bind.INSTANCE,
            ItemsParam(items)
        )
    }

    /**
     * Sent with no params, for the case where there are no items to bind.
     */
    fun reportItemsEmpty() {
        reportSimpleEvent(SafeBouncerEvent.Roundabout.Hide.INSTANCE)
    }

    fun reportAccountsSummary(
        properties: AccountListProperties,
        shownUidList: List<String>,
        imaginaryMembersList: List<String>,
        groupByMuidMap: Map<*, *>
    ) {
        // Each call queries the retriever again. The hidden list and its count both come from this
        // one result, so they always agree. Matching is by exact string, so shown uids must use
        // the same decimal form: device uids 1, 2, 3 with shown ["1"] give hidden ["2", "3"] and a
        // count of 2.
        val hiddenUids = getHiddenUids(shownUidList)

        // Entries are put in this order. group_by_muid is stored raw under a literal key instead
        // of through a ReportParameter.
        val tags = buildMap<String, Any?> {
            addParam(UidsShownParam(shownUidList))
            addParam(UidsShownCountParam(shownUidList.size))
            addParam(ImaginaryMembersParam(imaginaryMembersList))
            put("group_by_muid", groupByMuidMap)
            addParam(UidsHiddenParam(hiddenUids))
            addParam(UidsHiddenCountParam(hiddenUids.size))
            addParam(AccountListShowModeParam(properties.style))
            addParam(AccountListBrandingParam(properties.showMode))
            addParam(ShowCloseButtonParam(properties.showCloseButton))
            addParam(MarkPlusUsersParam(properties.markPlusUsers))
        }

        reportMap(
            SafeBouncerEvent.Roundabout.Show.INSTANCE,
            tags
        )
    }

    /**
     * This is a getter, so the flag is read on every access rather than fixed at construction.
     */
    override val isEnabled: Boolean
        get() = feature.isBouncerReportingEnabled()

    /**
     * The four lifecycle methods send bare events and keep no record of earlier calls, so nothing
     * enforces their order.
     */
    fun reportLifecycleCreated() {
        reportSimpleEvent(SafeBouncerEvent.Lifecycle.Created)
    }

    fun reportLifecycleStarted() {
        reportSimpleEvent(SafeBouncerEvent.Lifecycle.Started)
    }

    fun reportLifecycleStopped() {
        reportSimpleEvent(SafeBouncerEvent.Lifecycle.Stopped)
    }

    fun reportLifecycleDestroyed() {
        reportSimpleEvent(SafeBouncerEvent.Lifecycle.Destroyed)
    }

    fun reportFallbackError(bouncerResult: BouncerResult2) {
        // Only ExceptionResult carries a throwable. For every other result a new Exception with a
        // fixed message is made, so the Failed event still has a ThrowableParam.
        val throwable = if (bouncerResult is BouncerResult2.ExceptionResult) {
            bouncerResult.throwable
        } else {
            Exception("No exception in fallback")
        }
        reportEvent(SafeBouncerEvent.Fallback.Failed.INSTANCE, ThrowableParam(throwable))
    }

    /** The native login form ended with [bouncerResult]: reported as its failure. */
    fun reportBouncerFallback(bouncerResult: BouncerResult2) = reportFallbackError(bouncerResult)

    /** An outside page opened in the browser of [packageName]. */
    fun reportUrlWithUid(packageName: String?, url: String) {
        // A null packageName turns into the text "null" through Kotlin's nullable toString. The
        // full url string is parsed here, query included.
        reportEvent(
            SafeBouncerEvent.OpenExternalUrl.Success.INSTANCE,
            BrowserPackageNameParam(packageName.toString()),
            UrlParam(Uri.parse(url))
        )
    }

    /** An outside page that no browser opened. */
    fun reportUrl(url: String) {
        reportEvent(SafeBouncerEvent.OpenExternalUrl.Failed.INSTANCE, UrlParam(Uri.parse(url)))
    }

    /**
     * Sends the fallback's login properties and three of its flags as separate params.
     */
    fun reportFallbackShown(data: BouncerState2.Fallback) {
        reportEvent(
            SafeBouncerEvent.Fallback.Shown,
            LoginPropertiesParam(data.properties),
            CanGoBackParam(data.canGoBack),
            IsReloginParam(data.isRelogin),
            ForceNativeParam(data.forceNative)
        )
    }

    /**
     * The code is sent as is. Its meaning comes from the caller.
     */
    fun reportFallbackResultCode(code: Int) {
        reportEvent(SafeBouncerEvent.Fallback.ResultCode, CodeParam(code))
    }

    fun reportOpenUrl(url: Url) {
        // The Uri is built from url.uriWithoutQueryParameters rather than from the full url.
        reportEvent(SafeBouncerEvent.ExternalUrl.Open, UrlParam(Uri.parse(url.uriWithoutQueryParameters)))
    }

    /**
     * As in reportUrlWithUid, a null browser package name is reported as the text "null".
     */
    fun reportOpenUrlInBrowser(browserPackageName: String?, url: Url) {
        reportEvent(
            SafeBouncerEvent.ExternalUrl.OpenInBrowser,
            BrowserPackageNameParam(browserPackageName.toString()),
            UrlParam(Uri.parse(url.uriWithoutQueryParameters))
        )
    }

    fun reportLastEvents(lastEvents: Map<String, Any?>, allEvents: List<Any?>, tags: Map<String, Any?>) {
        // With Map.plus the right-hand map wins on a shared key, so a tag named "last_events" or
        // "all_events" replaces the fixed entry.
        reportMap(
            SafeBouncerEvent.LastEvents,
            mapOf(
                "last_events" to lastEvents,
                "all_events" to allEvents
            ) + tags
        )
    }

    fun reportResult(result: BouncerResult2): SafeBouncerEvent.Result.Changed {
        val event = SafeBouncerEvent.Result.Changed
        // Every branch sends the same Changed event with a BouncerResultParam. ExceptionResult
        // also adds its throwable, and SuccessResult adds its login action.
        when (result) {
            BouncerResult2.Cancelled,
            BouncerResult2.Idle,
            BouncerResult2.InProgress,
            is BouncerResult2.ErrorResult,
            is BouncerResult2.OpenUrlResult -> reportEvent(event, BouncerResultParam(result))

            is BouncerResult2.ExceptionResult -> reportEvent(
                event,
                BouncerResultParam(result),
                ThrowableParam(result.throwable)
            )

            is BouncerResult2.SuccessResult -> reportEvent(
                event,
                BouncerResultParam(result),
                LoginActionParam(result.loginAction)
            )
        }
        // The event that was sent is also returned to the caller.
        return event
    }

    /**
     * Sends the same Result.Changed event as reportResult, but with five params taken from the
     * whole state instead of the result alone.
     */
    fun reportState(state: BouncerState) {
        reportEvent(
            SafeBouncerEvent.Result.Changed,
            StepParam(state.uiState),
            BouncerResultParam(state.result),
            LoginPropertiesParam(state.loginProperties),
            BouncerParametersParam(state.bouncerParameters),
            BouncerModeParam(state.challengeState)
        )
    }
}
