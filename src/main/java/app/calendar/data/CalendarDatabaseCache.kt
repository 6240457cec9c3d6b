/*
 * Hands out one open Database per user key: on the first request it builds one from the provider's
 * driver, the schema and a per-user file name, and afterwards it returns that same instance. The
 * lookup and the creation both happen while a coroutine Mutex is held inside runBlocking, which
 * blocks the caller's thread, so concurrent first calls for one user create only one database.
 */
package app.calendar.data

import app.database.Database
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import logging.LogDispatcher
import app.database2.DatabaseProvider

class CalendarDatabaseCache(
    private val provider: DatabaseProvider,
    private val logEvents: Boolean
) {
    private val databases = mutableMapOf<Long?, Database>()
    private val mutex = Mutex()

    private companion object {
        fun databaseFileName(userId: Long?): String = "${userId ?: ""}_calendar_events.db"
    }

    // Opens one database per user and reuses it afterwards
    fun getDatabase(userId: Long?): Database = runBlocking {
        mutex.lock()
        try {
            val db = databases.getOrPut(userId) {
                Database.getSchema().let { schema ->
                    val driver = provider.createDriver(
                        schema,
                        databaseFileName(userId)
                    )
                    if (logEvents) {
                        LogDispatcher.debug("calendar event database for user $userId instantiated")
                    }
                    Database.createDatabase(driver)
                }
            }
            db
        } finally {
            mutex.unlock()
        }
    }
}
