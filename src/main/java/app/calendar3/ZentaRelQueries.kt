/*
 * Reads, clears and upserts ZentaRel rows through a SQLDelight SqlDriver, following the same
 * pattern as CalendarLayerQueries for a five-column table. selectAll returns a lazy Query
 * registered under the ZentaRel table name, and each write executes first and then notifies that
 * name. The SELECT column list, the cursor indexes and the insert's bind indexes share one order
 * and must stay aligned.
 */
package app.calendar3

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver

class ZentaRelQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Only id is read with a non-null assertion; the other four columns may be NULL and reach mapper
   * as null.
   */
  public fun <T : Any> selectAll(mapper: (
    id: Long,
    name: String?,
    color: String?,
    is_default: Boolean?,
    display_order: Long?,
  ) -> T): Query<T> = Query(950189742, arrayOf("ZentaRel"), driver, "ZentaRel.sq", "selectAll", """
  |SELECT ZentaRel.id, ZentaRel.name, ZentaRel.color, ZentaRel.is_default, ZentaRel.display_order FROM ZentaRel
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getString(2),
      cursor.getBoolean(3),
      cursor.getLong(4)
    )
  }

  public fun selectAll(): Query<ZentaRel> = selectAll { id, name, color, is_default,
      display_order ->
    ZentaRel(
      id,
      name,
      color,
      is_default,
      display_order
    )
  }

  /**
   * Deletes every row and notifies ZentaRel listeners even when the table was already empty.
   */
  public fun deleteAll(): QueryResult<Long> = driver.execute(-1987511393, """DELETE FROM ZentaRel""", 0).also {
    notifyQueries(-1987511393) { emit ->
      emit("ZentaRel")
    }
  }

  /**
   * Binds five parameters in column order; a row that clashes on a uniqueness constraint is
   * replaced instead of raising an error.
   */
  public fun insertOrReplace(zentaRel: ZentaRel): QueryResult<Long> =
      driver.execute(-497309776, """INSERT OR REPLACE INTO ZentaRel (id, name, color, is_default, display_order) VALUES (?, ?, ?, ?, ?)""", 5) {
          bindLong(0, zentaRel.id)
          bindString(1, zentaRel.name)
          bindString(2, zentaRel.color)
          bindBoolean(3, zentaRel.isDefault)
          bindLong(4, zentaRel.displayOrder)
    }.also {
        // Notifying on ZentaRel makes selectAll queries being observed run again.
        notifyQueries(-497309776) { emit ->
          emit("ZentaRel")
        }
    }
}
