/*
 * Sends one CorruptionHandlerExecuted event carrying the storage name. The class has no isEnabled
 * override and keeps no state.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.report.StorageEvent
import com.yandex.passport.internal.report.StorageNameParam

internal class StorageReporter(
    eventReporter: ReportingClient,
) : BaseReporter(eventReporter) {

    fun reportStorage(storageName: String) {
        reportEvent(
            StorageEvent.CorruptionHandlerExecuted.INSTANCE,
            StorageNameParam(storageName)
        )
    }
}
