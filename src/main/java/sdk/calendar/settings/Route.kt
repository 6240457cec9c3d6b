/*
 * Defines two settings destinations, each with a route string and display name.
 */
package sdk.calendar.settings

sealed class Route(val route: String) {
    data object MainRoute : Route(route = "main") {
        override fun toString(): String = "Main"
    }

    data object TodoRoute : Route(route = "todo") {
        override fun toString(): String = "Todo"
    }
}
