/*
 * Turns each current-account value into its passport's isCorp boolean, emitting false when the
 * account or passport is null.
 */
package app.eventtime

import api.query.CurrentAccount
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<CurrentAccount?> {
    override suspend fun emit(
        value: CurrentAccount?
    ) {
        collector.emit(
            value?.passport?.isCorp ?: false
        )
    }
}
