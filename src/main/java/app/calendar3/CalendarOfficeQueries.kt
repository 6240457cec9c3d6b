/*
 * Lists, inserts and clears CalendarOffice rows through a SqlDriver. selectAll builds a Query
 * keyed on the "CalendarOffice" table. deleteAll and insertOffice notify that same key after
 * writing, so listeners on the list re-run.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

class CalendarOfficeQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  fun selectAll(): Query<CalendarOffice> = selectAllMapped { position, id, name, city, offset ->
    CalendarOffice(
      position = position,
      id = id,
      name = name,
      city = city,
      offset = offset,
    )
  }

  public fun <T : Any> selectAllMapped(mapper: (
    position: Long,
    id: Long,
    name: String,
    city: String?,
    offset: Long?,
  ) -> T): Query<T> = Query(
    identifier = -1397612001,
    queryKeys = arrayOf("CalendarOffice"),
    driver = driver,
    fileName = "CalendarOffice.sq",
    label = "selectAll",
    query = "SELECT CalendarOffice.position, CalendarOffice.id, CalendarOffice.name, CalendarOffice.city, CalendarOffice.offset FROM CalendarOffice",
  ) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4)
    )
  }

  fun deleteAll(): QueryResult<Long> {
    return driver.execute(-40345840,
      """DELETE FROM CalendarOffice""", 0)
        .also {
          notifyQueries(-40345840, { n ->
            n("CalendarOffice")
          })
        }
  }

  fun insertOffice(CalendarOffice: CalendarOffice): QueryResult<Long> {
    // INSERT OR REPLACE lets a row that clashes on a unique constraint replace the existing one
    // instead of failing.
    return driver.execute(
      identifier = -1039179297,
      sql = "INSERT OR REPLACE INTO CalendarOffice (position, id, name, city, offset) VALUES (?, ?, ?, ?, ?)",
      parameters = 5,
    ) {
      bindLong(0, CalendarOffice.position)
      bindLong(1, CalendarOffice.id)
      bindString(2, CalendarOffice.name)
      // city and offset may be null; in that case they are bound as SQL NULL.
      bindString(3, CalendarOffice.city)
      bindLong(4, CalendarOffice.offset)
    }.also {
      notifyQueries(-1039179297, { n ->
        n("CalendarOffice")
      })
    }
  }
}
