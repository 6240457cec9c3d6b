package app.cache

import app.event.model.EventBriefModel

/** Event briefs by id, fetched once and kept until cleared. */
interface EventsBriefRepository {
    suspend fun fetchEntries(ids: List<Long>): List<EventBriefModel>
    fun clear()
}
