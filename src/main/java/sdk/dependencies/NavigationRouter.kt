package sdk.dependencies

import app.util3.EventScreenParams

/**
 * Hands an event the SDK host asked to show on to the calendar screens; [clear] drops a request
 * once a screen has taken it.
 */
interface NavigationRouter {
    fun navigate(eventScreenParams: EventScreenParams)

    fun clear()
}
