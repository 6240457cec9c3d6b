/*
 * Extension functions on the Database class reference return the calendar schema object and build
 * a CalendarDatabaseImpl over a given driver.
 */
package calendar.database

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.database.Database
import kotlin.reflect.KClass

public fun KClass<Database>.schema(): SqlSchema<QueryResult.Value<Unit>> = CalendarDatabaseImpl.Schema

public fun KClass<Database>.newDatabase(driver: SqlDriver): Database =
    CalendarDatabaseImpl(driver)
