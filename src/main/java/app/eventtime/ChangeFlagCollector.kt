/*
 * Forwards the search-enabled flag from each user config, emitting null when the config or its
 * feature flags are missing.
 */
package app.eventtime

import calendar.features.UserConfig
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeFlagCollector(
    private val collector: FlowCollector<Boolean?>
) : FlowCollector<UserConfig?> {
    override suspend fun emit(
        value: UserConfig?
    ) {
        collector.emit(value?.featureFlags?.isEnableSearch)
    }
}
