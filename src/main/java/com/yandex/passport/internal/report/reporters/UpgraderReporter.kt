/*
 * Reports account-upgrade steps as AccountUpgradeEvent events: status requests and actualizations
 * with their results, upgrade start, skip and URL, and registration-skip errors. Results are
 * turned into strings by converters passed to ResultParam on each call. For relevance-check
 * requests, reportUpgradeType also emits a follow-up relevant or not-relevant event through
 * reportWithFlag. That helper logs straight to the reporting client with logEvent rather than
 * through reportVararg.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.api.isNeeded
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.data.network.UserCompletion
import com.yandex.passport.data.network.core.json
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.AccountUpgradeEvent
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.ResultParam
import com.yandex.passport.internal.report.SourceParam
import com.yandex.passport.internal.report.ThrowableParam
import com.yandex.passport.internal.report.TypeParam
import com.yandex.passport.internal.report.UidParam
import com.yandex.passport.internal.report.logEvent
import com.yandex.passport.internal.upgrader.UpgradeSource
import com.yandex.passport.internal.upgrader.UpgradeType
import kotlinx.serialization.encodeToString

internal class UpgraderReporter(
    private val eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    override val isEnabled: Boolean get() = feature.isUpgraderReportingEnabled()

    /**
     * Calls logEvent directly on the class's own eventReporter property, attaching only the uid
     * parameter to whichever of the two relevance events the flag selects.
     */
    private fun reportWithFlag(uid: Uid, code: Boolean) {
        if(code)
            eventReporter.logEvent(
                AccountUpgradeEvent.RelevanceCheckEvent.RelevanceCheckRelevantEvent.instance,
                UidParam(uid)
            )
        else
            eventReporter.logEvent(
                AccountUpgradeEvent.RelevanceCheckEvent.RelevanceCheckNotRelevantEvent.instance,
                UidParam(uid)
            )
    }

    fun reportError(error: Throwable, uid: Uid) {
        reportVararg(
            event = AccountUpgradeEvent.FinishRegistrationEvent.FinishRegistrationSkipEvent.instance,
            UidParam(uid),
            ThrowableParam(error)
        )
    }

    fun reportUpgradeSource(
        uid: Uid,
        source: UpgradeSource,
        result: Result<UserCompletion.CompleteStatus>
    ) {
        // The converter casts its argument back to CompleteStatus and serializes it to a JSON
        // string with the shared json instance.
        reportVararg(
            event = AccountUpgradeEvent.UpgradeStatusEvent.StatusActualizeEvent.instance,
            UidParam(uid),
            SourceParam(source),
            ResultParam(result) { json.encodeToString(it as UserCompletion.CompleteStatus) }
        )
    }

    fun reportUpgradeType(
        uid: Uid,
        type: UpgradeType,
        result: Result<UpgradeStatus>
    ) {
        reportVararg(
            event = AccountUpgradeEvent.UpgradeStatusEvent.StatusRequestEvent.instance,
            UidParam(uid),
            TypeParam(type),
            ResultParam(
                result,
                convert = {
                when(it as UpgradeStatus) {
                    // This when is the whole value of the converter lambda, so it must cover every
                    // UpgradeStatus constant. A new constant needs a branch here, or the code will
                    // not compile.
                    UpgradeStatus.NEEDED -> {
                        "needed"
                    }
                    UpgradeStatus.NOT_NEEDED -> {
                        "not_needed"
                    }
                    UpgradeStatus.SKIPPED -> {
                        "skipped"
                    }
                    UpgradeStatus.REQUIRED -> {
                        "required"
                    }
                }
                }
            )
        )
        // The status event above is always logged first, and only a RELEVANCE_CHECK type adds a
        // second one. For example, a success whose isNeeded() is true logs
        // RelevanceCheckRelevantEvent.
        if(type == UpgradeType.RELEVANCE_CHECK) {
            // A failed status request counts as "not needed"
            reportWithFlag(uid, result.fold(onSuccess = { it.isNeeded() }, onFailure = { false }))
        }
    }

    /**
     * Start and finish send only the uid, through reportUidEvent, as UpgradeInitedByHostEvent and
     * UpgradeSkipEvent respectively.
     */
    fun reportStarted(uid: Uid) {
        reportUidEvent(AccountUpgradeEvent.UpgradeEvent.UpgradeInitedByHostEvent.instance, uid)
    }

    fun reportFinished(uid: Uid) {
        reportUidEvent(AccountUpgradeEvent.UpgradeEvent.UpgradeSkipEvent.instance, uid)
    }

    /**
     * The converter reports a successful UrlUtils by its value property.
     */
    fun reportUpgradeResult(uid: Uid, resultUrl: Result<UrlUtils>) {
        reportVararg(
            event = AccountUpgradeEvent.UpgradeEvent.UpgradeUrlEvent.instance,
            UidParam(uid),
            ResultParam(resultUrl) { (it as UrlUtils).value }
        )
    }
}
