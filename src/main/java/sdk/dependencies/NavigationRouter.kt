package sdk.dependencies

/**
 * Hands an event the SDK host asked to show on to the calendar screens; [clear] drops a request
 * once a screen has taken it.
 */
interface NavigationRouter {
    fun clear()
}
