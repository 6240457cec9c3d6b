/*
 * Reads, inserts and deletes CalendarAttachment rows through a SqlDriver, and selects and deletes
 * them by a set of event ids. Each write calls notifyQueries with the table key
 * "CalendarAttachment". SelectFromEventIdQuery registers its listeners under that same key, so a
 * live select re-runs after any insert or delete.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class CalendarAttachmentQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  fun deleteByEventIds(event_id: Collection<Long>): QueryResult<Long> {
    // One bind placeholder per event id
    val eventIdPlaceholders = createArguments(count = event_id.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // cached statement fits every call.
    return driver.execute(
      identifier = null,
      sql = "DELETE FROM CalendarAttachment WHERE event_id IN $eventIdPlaceholders",
      parameters = event_id.size,
    ) {
      // Bind indices start at 0 and follow the collection's iteration order, matching the
      // placeholder positions; for example, ids [7, 9] bind 7 at 0 and 9 at 1.
      event_id.forEachIndexed { index, ids ->
        bindLong(index, ids)
      }
    }.also {
      notifyQueries(1594797176, { n ->
        n("CalendarAttachment")
      })
    }
  }

  fun insertAttachment(CalendarAttachment: CalendarAttachment): QueryResult<Long> {
    // INSERT OR REPLACE makes a row that clashes with an existing one on a unique constraint
    // replace it instead of failing.
    return driver.execute(
      identifier = 1746463110,
      sql = "INSERT OR REPLACE INTO CalendarAttachment (event_id, position, file_name, url, size) VALUES (?, ?, ?, ?, ?)",
      parameters = 5,
    ) {
      bindLong(0, CalendarAttachment.eventId)
      bindLong(1, CalendarAttachment.position)
      bindString(2, CalendarAttachment.fileName)
      bindString(3, CalendarAttachment.url)
      bindLong(4, CalendarAttachment.size)
    }.also {
      notifyQueries(1746463110, { n ->
        n("CalendarAttachment")
      })
    }
  }

  fun selectByEventIds(event_id: Collection<Long>): Query<CalendarAttachment> = selectByEventIdsMapped(event_id) { event_id_, position, file_name, url, size ->
    CalendarAttachment(
      event_id_,
      position,
      file_name,
      url,
      size,
    )
  }

  /**
   * Columns are read by index in SELECT order, and each one is forced non-null with !!, so a NULL
   * value throws NullPointerException.
   */
  fun <T : Any> selectByEventIdsMapped(event_id: Collection<Long>, mapper: (
    eventId: Long,
    position: Long,
    fileName: String,
    url: String,
    size: Long,
  ) -> T): Query<T> = SelectFromEventIdQuery(event_id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!
    )
  }

  private inner class SelectFromEventIdQuery<out T : Any>(
    public val event_id: Collection<Long>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners attach to the driver under the table key, so they fire on the notifyQueries calls
     * made by insertAttachment and deleteByEventIds.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("CalendarAttachment", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("CalendarAttachment", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Placeholders are rebuilt on every execution, so three ids give three placeholders, bound
      // at indices 0 to 2.
      val eventIdPlaceholders = createArguments(count = event_id.size)
      return driver.executeQuery(
        identifier = null,
        sql = "SELECT CalendarAttachment.event_id, CalendarAttachment.position, CalendarAttachment.file_name, CalendarAttachment.url, CalendarAttachment.size FROM CalendarAttachment WHERE event_id IN $eventIdPlaceholders",
        mapper = mapper,
        parameters = event_id.size,
      ) {
        event_id.forEachIndexed { index, eventId ->
          bindLong(index, eventId)
        }
      }
    }

    override fun toString(): String = "CalendarAttachment.sq:selectFromEventId"
  }
}
