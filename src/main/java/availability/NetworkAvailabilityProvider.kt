/*
 * Loads a uid's users from an ItemSource, choosing the fetch by requirement.
 */
package availability

import app.remote2.ItemSource
import calendar.event.CalendarEvent

internal class NetworkAvailabilityProvider(
    private val networkProvider: ItemSource,
) : AvailabilityProvider {

    override suspend fun loadUsers(
        uid: Long,
        required: AvailabilityProvider.Requirement,
    ): List<CalendarEvent.User> {
        // Required uses fetchItems and Optional uses fetchItemsPage. This when has no else branch,
        // so any new Requirement value must be handled here before it compiles.
        return when (required) {
            AvailabilityProvider.Requirement.Required -> networkProvider.fetchItems(uid)
            AvailabilityProvider.Requirement.Optional -> networkProvider.fetchItemsPage(uid)
        }
    }

}
