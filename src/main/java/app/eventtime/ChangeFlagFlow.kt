/*
 * Wraps a user-config flow so collectors receive only the search flag, passing each source value
 * through ChangeFlagCollector as it arrives.
 */
package app.eventtime

import calendar.features.UserConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeFlagFlow(
    private val flow: Flow<UserConfig?>
) : Flow<Boolean?> {
    override suspend fun collect(
        collector: FlowCollector<Boolean?>
    ) {
        flow.collect(ChangeFlagCollector(collector))
    }
}
