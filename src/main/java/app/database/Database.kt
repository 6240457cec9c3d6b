/*
 * Declares the database entry point as a Transacter that exposes seven query groups, plus a
 * companion factory. The factory gets the schema and builds an instance from a SqlDriver through
 * the Database::class extensions schema() and newDatabase().
 */
package app.database

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.db.QueryResult
import calendar.database.newDatabase
import calendar.database.schema
import app.calendar3.CalendarAttachmentQueries
import app.calendar3.CalendarDayQueries
import app.calendar3.CalendarEventQueries
import app.calendar3.CalendarLayerQueries
import app.calendar3.ZentaRelQueries
import app.calendar3.CalendarOfficeQueries
import app.calendar3.CalendarResourceQueries

interface Database : Transacter {
    val tagQueries: CalendarResourceQueries
    val categoryQueries: CalendarLayerQueries
    val habitQueries: CalendarOfficeQueries
    val logQueries: ZentaRelQueries
    val settingQueries: CalendarEventQueries
    val timerQueries: CalendarDayQueries
    val sessionQueries: CalendarAttachmentQueries

    companion object Factory {
        /**
         * The schema is typed with QueryResult.Value, so creating or migrating it gives its result
         * directly rather than through a suspending call.
         */
        fun getSchema(): SqlSchema<QueryResult.Value<Unit>> = Database::class.schema()

        fun createDatabase(driver: SqlDriver): Database {
            return Database::class.newDatabase(driver)
        }
    }
}
