/*
 * Adapts a user-config flow into a feature-flags flow; each collect call collects the source
 * again, routing every value through MappedAccountCollector.
 */
package app.eventtime

import calendar.features.FeatureFlags
import calendar.features.UserConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedAccountFlow(
    private val flow: Flow<UserConfig?>
) : Flow<FeatureFlags?> {
    override suspend fun collect(
        collector: FlowCollector<FeatureFlags?>
    ) {
        flow.collect(MappedAccountCollector(collector))
    }
}
