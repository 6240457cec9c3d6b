/*
 * Reads and writes rows of the CalendarDay table through a SqlDriver. Reads return a live Query
 * for one user id, and writes either insert-or-replace a row or delete all rows for a user. Each
 * write runs its statement and then emits the "CalendarDay" table name to listeners. The select
 * registers its listeners under that same name, so open queries are told to re-run after a change.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class CalendarDayQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position in the SELECT's column order: positions 0 to 2 use !!, so a null
   * there throws, while positions 3 to 5 may be null.
   */
  public fun <T : Any> selectForUser(userId: Long, mapper: (
    user_id: Long,
    date: Long,
    geo_id: String,
    type: String?,
    transfer_date: Long?,
    name: String?,
  ) -> T): Query<T> = SelectAllHolidaysQuery(userId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)
    )
  }

  public fun selectForUser(userId: Long): Query<CalendarDay> = selectForUser(userId) {
      user_id, date, geo_id, type, transfer_date, name ->
    CalendarDay(
      user_id,
      date,
      geo_id,
      type,
      transfer_date,
      name
    )
  }

  public fun deleteByUserId(userId: Long): QueryResult<Long> {
    val result = driver.execute(-1272181170, """DELETE FROM CalendarDay WHERE user_id = ?""", 1) {
          bindLong(0, userId)
        }
    // Without this notification, open selectForUser queries would keep showing rows that were
    // deleted.
    notifyQueries(-1272181170) { emit ->
      emit("CalendarDay")
    }
    return result
  }

  public fun insertCalendarDay(calendarDay: CalendarDay): QueryResult<Long> {
    // With INSERT OR REPLACE, a row that conflicts on a unique key replaces the existing row
    // instead of failing the insert.
    val result = driver.execute(940530119, """INSERT OR REPLACE INTO CalendarDay (user_id, date, geo_id, type, transfer_date, name) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindLong(0, calendarDay.user_id)
          bindLong(1, calendarDay.date)
          bindString(2, calendarDay.geo_id)
          bindString(3, calendarDay.type)
          bindLong(4, calendarDay.transfer_date)
          bindString(5, calendarDay.name)
        }
    notifyQueries(940530119) { emit ->
      emit("CalendarDay")
    }
    return result
  }

  private inner class SelectAllHolidaysQuery<out T : Any>(
    public val userId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listeners are keyed by table name, so they fire on any write that emits "CalendarDay",
     * whatever the user id.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("CalendarDay", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("CalendarDay", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(1330733426, """SELECT CalendarDay.user_id, CalendarDay.date, CalendarDay.geo_id, CalendarDay.type, CalendarDay.transfer_date, CalendarDay.name FROM CalendarDay WHERE user_id = ?""",
        mapper, 1) {
      bindLong(0, userId)
    }

    override fun toString(): String = "CalendarDay.sq:selectAllHolidays"
  }
}
