package app.sync2

interface Starter {

    fun start()

    /**
     * Unlike start, sync suspends until the sync is done.
     */
    suspend fun sync()
}
