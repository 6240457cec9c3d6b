/*
 * Passes on the featureFlags of each user config, so a null config yields a null emission rather
 * than being skipped.
 */
package app.eventtime

import calendar.features.FeatureFlags
import calendar.features.UserConfig
import kotlinx.coroutines.flow.FlowCollector

internal class MappedAccountCollector(
    private val collector: FlowCollector<FeatureFlags?>
) : FlowCollector<UserConfig?> {
    override suspend fun emit(
        value: UserConfig?
    ) {
        collector.emit(value?.featureFlags)
    }
}
