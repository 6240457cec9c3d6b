package calendar.eventsync

/**
 * Keeps the events of the session up to date: started once, and synced on demand.
 */
interface EventSessionUpdatesService {
    /** Starts following the inputs that call for a sync. */
    fun start()

    /** Suspends until a full sync is done. */
    suspend fun manualSync()
}
