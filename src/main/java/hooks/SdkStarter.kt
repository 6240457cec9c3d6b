package hooks

/**
 * Starts the calendar's background work once the SDK's container is up.
 */
fun interface SdkStarter {
    fun start()
}
