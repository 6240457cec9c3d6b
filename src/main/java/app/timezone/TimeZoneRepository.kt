/*
 * Supplies time zones by merging one cache read with a refresh flow that fetches from
 * networkService once a connected network value and a non-null uid have both arrived, and again on
 * each new value of either. Every list is deduplicated by id. Fetched lists are saved to the
 * cache, and a failed fetch falls back to the cached list.
 */
package app.timezone

import api.request.TimeZoneModel
import app.calendar.features.SyncStorage
import app.calendar4.NetworkType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import logging.LogDispatcher

class TimeZoneRepository(
    private val connectivity: Flow<NetworkType>,
    private val uid: StateFlow<Long?>,
    private val networkService: SyncStorage,
    private val cacheProvider: TimeZoneCache
) : EventListItems {
    /**
     * Both sources are collected concurrently, so the cached list and the refreshed lists are not
     * ordered relative to each other.
     */
    override fun getTimeZones(): Flow<List<TimeZoneModel>> {
        return merge(
            timeZonesFlow(),
            buildRefreshFlow()
        )
    }

    private fun timeZonesFlow(): Flow<List<TimeZoneModel>> = flow {
        emit(cacheProvider.loadTimeZones()
            .distinctBy { it.id }
        )
    }

    /**
     * Disconnected values are dropped before distinctUntilChanged, so consecutive equal connected
     * values do not trigger another fetch.
     */
    private fun buildRefreshFlow(): Flow<List<TimeZoneModel>> =
        combine(
            FilteringFlow(connectivity).distinctUntilChanged(),
            uid.filterNotNull()
        ) { _, _ -> fetchTimeZones() }

    private suspend fun fetchTimeZones(): List<TimeZoneModel> {
        // Stays null if the fetch throws, so a failed refresh re-emits the cached list.
        var timeZones: List<TimeZoneModel>? = null
        try {
            timeZones = networkService.clearAll()
                .distinctBy { it.id }
            // the fetched list is returned even if caching it fails
            cacheProvider.saveTimeZones(timeZones)
        } catch (th: Throwable) {
            // Cancellation is rethrown so that a cancelled collection stops, rather than being
            // logged and answered from the cache.
            if (th is CancellationException) throw th
            logError("get tz list exception")
        }
        return timeZones ?: cacheProvider.loadTimeZones().distinctBy { it.id }
    }

    private fun logError(message: String) {
        LogDispatcher.debug(message, tag = "TimeZoneService")
    }

    private class FilteringFlow<T>(
        private val upstream: Flow<T>
    ) : Flow<T> by upstream {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(FilteringCollector(collector))
        }

        class FilteringCollector<T>(
            private val collector: FlowCollector<T>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Only connected values pass, and the cast requires every upstream value to be a
                // NetworkType.
                if ((value as NetworkType).isConnected) collector.emit(value)
            }
        }
    }
}
