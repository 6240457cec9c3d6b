package app.database2

import android.content.Context

/**
 * Must be assigned before create() is called, or the lateinit access throws.
 */
lateinit var SqlDelightContext: Context

fun create(onMigration: (String) -> Unit): DriverFactory {
    return SqlDriverFactory(SqlDelightContext, onMigration)
}

/**
 * The host's entry to the database setup: it hands over the application context once, then the
 * SDK's container asks it for driver factories.
 */
object DatabaseContext {
    fun setAppContext(context: Context) {
        SqlDelightContext = context
    }

    fun create(onMigration: (String) -> Unit): DriverFactory = app.database2.create(onMigration)
}
