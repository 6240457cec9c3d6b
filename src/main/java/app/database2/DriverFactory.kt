package app.database2

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

/** Opens the SQL driver of one database file, creating or migrating it to the given schema. */
fun interface DriverFactory {
    fun createDriver(schema: SqlSchema<QueryResult.Value<Unit>>, dbName: String): SqlDriver
}

/** The database cache asks for the same factory under this name. */
typealias DatabaseProvider = DriverFactory
