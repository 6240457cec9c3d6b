/*
 * Wraps a generated SQLDelight schema so that a fresh install builds it normally, but a version
 * upgrade wipes the database instead of migrating it. On upgrade, every application table is
 * dropped and the callback is told each dropped name. The wrapped schema then creates everything
 * again.
 */
package app.database2

import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

class MigratingSchema(
    private val schema: SqlSchema<QueryResult.Value<Unit>>,
    private val onMigration: (tableName: String) -> Unit,
) : SqlSchema<QueryResult.Value<Unit>> {

    /**
     * Reports the wrapped schema's version, so the Android driver still detects upgrades by
     * comparing the stored version against this one.
     */
    override val version: Long
        get() = schema.version

    override fun create(driver: SqlDriver): QueryResult.Value<Unit> = executeVersion(driver)

    // при миграции все таблицы удаляются, и схема создаётся заново
    override fun migrate(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> =
        dropAllTables(driver, oldVersion, newVersion, *callbacks)

    private fun executeVersion(driver: SqlDriver): QueryResult.Value<Unit> = schema.create(driver)
    /**
     * All table names are read into a list first and only then dropped, so no cursor over
     * sqlite_master stays open while DROP TABLE runs. With no application tables the loop is empty
     * and it goes straight to create.
     */
    private fun dropAllTables(
        driver: SqlDriver,
        oldVersion: Long,
        newVersion: Long,
        vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> =
        driver.executeQuery(
            null,
            "SELECT name FROM sqlite_master WHERE type='table';",
            ::collectTableNames,
            parameters = 0
        ).value.forEach { table ->
            driver.execute(null, "DROP TABLE $table", 0)
            onMigration(table)
        }.run {
            create(driver)
        }

    private fun collectTableNames(cursor: SqlCursor): QueryResult.Value<List<String>> {
        val result = mutableListOf<String>()
        while (cursor.next().value) {
            val name = cursor.getString(0)!!
            // SQLite's internal sqlite_sequence and Android's android_metadata are left in place;
            // only application tables are dropped and recreated.
            if (name != "sqlite_sequence" && name != "android_metadata") {
                result += name
            }
        }
        return QueryResult.Value(result.toList())
    }
}
