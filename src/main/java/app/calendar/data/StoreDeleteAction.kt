/*
 * Deletes the given ids from settings and tags in the database selected by id.
 */
package app.calendar.data

internal class StoreDeleteAction(
    private val items: Collection<Long>,
    private val repo: CalendarRepositoryImpl,
    private val id: Long?,
) {
    operator fun invoke() {
        if (items.isEmpty()) return
        val db = repo.database.databaseFor(id)
        // Both deletes run inside one transaction.
        db.transaction {
            db.settingQueries.deleteByIds(items)
            db.tagQueries.deleteByIds(items)
        }
    }
}
