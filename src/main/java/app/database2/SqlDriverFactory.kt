/*
 * Supplies AndroidSqliteDriver instances for a named database file, wrapping each given schema in
 * MigratingSchema so that upgrades drop and recreate tables and report each drop to onMigration.
 */
package app.database2

import android.content.Context
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

internal class SqlDriverFactory(
    private val context: Context,
    private val onMigration: (String) -> Unit,
) : DriverFactory {

    override fun createDriver(schema: SqlSchema<QueryResult.Value<Unit>>, dbName: String): SqlDriver {
        return AndroidSqliteDriver(MigratingSchema(schema, onMigration), context, dbName)
    }
}
