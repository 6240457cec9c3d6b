package event.search

import kotlinx.coroutines.flow.Flow
import search.SearchEventData

/**
 * Search over the user's events: the events whose texts match [query], near the point [calendarId]
 * (epoch milliseconds), with up to [offset] found events before it and [limit] after it, again each
 * time the result may have changed.
 */
interface EventSearchRepository {
    fun search(query: String, calendarId: Long, offset: Int, limit: Int): Flow<SearchEventData>
}
