/*
 * Reports tombstone changes. Both methods send the same two parameters, the source text under key
 * source and the master token in MaskMasterTokenParam, and differ only in the event, delete versus
 * add.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.MaskMasterTokenParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.TombstoneEvent

internal class SourceReporter(eventReporter: ReportingClient, private val feature: FeatureFlags) : BaseReporter(eventReporter) {
    /**
     * Read from the feature flags on every access, not cached.
     */
    override val isEnabled: Boolean
        get() = feature.isTombstoneReportingEnabled()

    /**
     * A null masterToken is accepted and passed on as is.
     */
    fun reportSource(masterToken: String?, source: String) {
        reportVararg(TombstoneEvent.TombstoneDeleteEvent.INSTANCE, KeyValueParam("source", source), MaskMasterTokenParam(masterToken))
    }

    fun reportSourceAction(masterToken: String?, source: String) {
        reportVararg(TombstoneEvent.TombstoneAddEvent.INSTANCE, KeyValueParam("source", source), MaskMasterTokenParam(masterToken))
    }
}
