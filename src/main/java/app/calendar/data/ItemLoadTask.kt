package app.calendar.data

import app.calendar3.CalendarEvent
import app.database.Database

/**
 * Bundles an event batch with a repository and database, and invoking it returns repo.mapEvents
 * for that batch.
 */
internal class ItemLoadTask(
    private val repo: CalendarRepositoryImpl,
    private val list: List<CalendarEvent>,
    private val db: Database,
) {
    operator fun invoke() = repo.mapEvents(list, db)
}
