/*
 * Reports stash changes as StashEvent events tagged with a uid. One event carries a size and the
 * other a set of keys. isEnabled follows the stash reporting feature flag.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.features.FeatureFlags
import com.yandex.passport.internal.report.KeysParam
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.SizeParam
import com.yandex.passport.internal.report.StashEvent
import com.yandex.passport.internal.report.UidValueParam

internal class UidKeysReporter(
    eventReporter: ReportingClient,
    private val feature: FeatureFlags
) : BaseReporter(eventReporter) {

    /**
     * Nulls are replaced before sending, and a null size becomes 0. This means a missing size
     * cannot be told apart from a real zero.
     */
    fun reportUid(uid: String?, size: Int?) {
        reportEvent(
            StashEvent.StashSizeChanged.INSTANCE,
            UidValueParam(uid ?: ""),
            SizeParam(size ?: 0)
        )
    }

    /**
     * The key set is sent whole in one KeysParam, so an empty set is still reported.
     */
    fun reportUidKeys(uid: String, keys: Set<String>) {
        reportEvent(
            StashEvent.StashUpdated.INSTANCE,
            UidValueParam(uid),
            KeysParam(keys)
        )
    }

    override val isEnabled: Boolean
        get() = feature.isStashReportingEnabled()
}
