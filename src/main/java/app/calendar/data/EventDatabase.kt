package app.calendar.data

import app.calendar.layer.CalendarLayer
import kotlinx.coroutines.flow.Flow

/**
 * The calendar's local store, one database per user (uid).
 */
interface EventDatabase {
    /** The user's layers as stored, again on each change. */
    fun observeLayers(uid: Long?): Flow<List<CalendarLayer>>

    /** Stores the layers; forced replaces all of the user's layers with them. */
    suspend fun saveLayers(uid: Long?, layers: List<CalendarLayer>, forced: Boolean)
}
