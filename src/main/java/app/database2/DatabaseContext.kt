package app.database2

import android.content.Context

/**
 * Must be assigned before create() is called, or the lateinit access throws.
 */
lateinit var SqlDelightContext: Context

fun create(onMigration: (String) -> Unit): DriverFactory {
    return SqlDriverFactory(SqlDelightContext, onMigration)
}
