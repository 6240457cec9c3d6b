/*
 * Exposes an account flow as a non-null boolean stream by collecting the source through
 * EnabledCollector, one emission per account value.
 */
package app.eventtime

import api.query.CurrentAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledFlow(
    private val flow: Flow<CurrentAccount?>
) : Flow<Boolean> {
    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        flow.collect(EnabledCollector(collector))
    }
}
