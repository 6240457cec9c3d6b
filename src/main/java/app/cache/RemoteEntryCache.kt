/*
 * Serves event briefs by id from an in-memory map, loading only uncached ids from the network
 * source in one call; clear empties the map.
 */
package app.cache

import app.availability.CalendarRequests
import app.event.model.EventBriefModel

class RemoteEntryCache(private val networkSource: CalendarRequests) : EventsBriefRepository {
    private val entries = mutableMapOf<Long, EventBriefModel>()

    override suspend fun fetchEntries(ids: List<Long>): List<EventBriefModel> {
        val missingIds = ids.filter { entries[it] == null }
        if (missingIds.isNotEmpty()) {
            val newEntries = networkSource.loadEvents(missingIds)
            newEntries.events.forEach {
                val entry = ResponseMapper.toEntry(it)
                // Keyed by the mapped entry's own id, not by the requested id.
                entries[entry.id] = entry
            }
        }
        // Keeps the order of ids; ids the load did not return are left out.
        return ids.mapNotNull { entries[it] }
    }

    override fun clear() {
        entries.clear()
    }
}
