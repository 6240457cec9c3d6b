package app.database2

import android.content.Context

/**
 * Holds the application context that the database drivers open their files with.
 */
object DatabaseContext {

/**
 * Must be assigned before create() is called, or the lateinit access throws.
 */
lateinit var SqlDelightContext: Context

fun create(onMigration: (String) -> Unit): DriverFactory {
    return SqlDriverFactory(SqlDelightContext, onMigration)
}

fun setAppContext(context: Context) {
    SqlDelightContext = context
}
}
