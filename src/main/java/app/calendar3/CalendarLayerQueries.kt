/*
 * Reads, clears and upserts rows of the CalendarLayer table through a SQLDelight SqlDriver,
 * converting between rows and CalendarLayer values. Reads come back as lazy Query objects
 * registered under the CalendarLayer table name. Both writes run their SQL first and then notify
 * under that same name, so any observed selectAll query is told to run again. The SELECT column
 * list, the cursor indexes and the insert's bind indexes share one column order, so all three must
 * change together.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

class CalendarLayerQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Builds the query without running it; the SQL runs each time the returned Query is executed,
   * and each row is handed to mapper column by column. Cursor index i is the i-th column in the
   * SELECT list, so index 12 reads affects_availablity. Only id, name and color are read with
   * non-null assertions, so a NULL in those columns fails at read time.
   */
  public fun <T : Any> selectAll(mapper: (
    id: Long,
    name: String,
    color: String,
    type: String?,
    remind_undecided: Boolean?,
    is_default: Boolean?,
    is_toggled_on: Boolean?,
    is_owner: Boolean?,
    notifications: String?,
    event_visibility: String?,
    default_events_duration_minutes: Long?,
    can_add_event: Boolean?,
    affects_availablity: Boolean?,
    busynessStatus: String?,
  ) -> T): Query<T> = Query(1043480226, arrayOf("CalendarLayer"), driver, "CalendarLayer.sq", "selectAll", """
  |SELECT CalendarLayer.id, CalendarLayer.name, CalendarLayer.color, CalendarLayer.type, CalendarLayer.remind_undecided, CalendarLayer.is_default, CalendarLayer.is_toggled_on, CalendarLayer.is_owner, CalendarLayer.notifications, CalendarLayer.event_visibility, CalendarLayer.default_events_duration_minutes, CalendarLayer.can_add_event, CalendarLayer.affects_availablity, CalendarLayer.busynessStatus FROM CalendarLayer
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getBoolean(4),
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getBoolean(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10),
      cursor.getBoolean(11),
      cursor.getBoolean(12),
      cursor.getString(13)
    )
  }

  /**
   * Maps each row straight into CalendarLayer, passing arguments in the same order as the data
   * class constructor.
   */
  public fun selectAll(): Query<CalendarLayer> = selectAll { id, name, color, type,
      remind_undecided, is_default, is_toggled_on, is_owner, notifications, event_visibility,
      default_events_duration_minutes, can_add_event, affects_availablity, busynessStatus ->
    CalendarLayer(
      id,
      name,
      color,
      type,
      remind_undecided,
      is_default,
      is_toggled_on,
      is_owner,
      notifications,
      event_visibility,
      default_events_duration_minutes,
      can_add_event,
      affects_availablity,
      busynessStatus
    )
  }

  /**
   * Runs with zero bound parameters and removes every row; the returned result holds the affected
   * row count.
   */
  public fun deleteAll(): QueryResult<Long> = driver.execute(-1894220909, """DELETE FROM CalendarLayer""", 0).also {
    notifyQueries(-1894220909) { emit ->
      emit("CalendarLayer")
    }
  }

  /**
   * Writes all 14 columns. On a uniqueness conflict SQLite replaces the existing row instead of
   * failing, so two calls with the same key keep only the later values.
   */
  public fun insertOrReplace(calendarLayer: CalendarLayer): QueryResult<Long> =
      driver.execute(-696693700, """INSERT OR REPLACE INTO CalendarLayer (id, name, color, type, remind_undecided, is_default, is_toggled_on, is_owner, notifications, event_visibility, default_events_duration_minutes, can_add_event, affects_availablity, busynessStatus) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 14) {
          bindLong(0, calendarLayer.id)
          bindString(1, calendarLayer.name)
          bindString(2, calendarLayer.color)
          // Nullable fields are bound as SQL NULL when absent.
          bindString(3, calendarLayer.type)
          bindBoolean(4, calendarLayer.remindUndecided)
          bindBoolean(5, calendarLayer.isDefault)
          bindBoolean(6, calendarLayer.isToggledOn)
          bindBoolean(7, calendarLayer.isOwner)
          bindString(8, calendarLayer.notifications)
          bindString(9, calendarLayer.eventVisibility)
          bindLong(10, calendarLayer.defaultEventsDurationMinutes)
          bindBoolean(11, calendarLayer.canAddEvent)
          bindBoolean(12, calendarLayer.affectsAvailability)
          bindString(13, calendarLayer.busynessStatus)
    }.also {
        // Runs only after execute returns, so the queries that run again see the written row.
        notifyQueries(-696693700) { emit ->
          emit("CalendarLayer")
        }
    }
}
