package app.search

import app.meetingroom.LocationsResult

/** Places (addresses, rooms) that match the text the user types as an event's location. */
interface EventSearchSource {
    suspend fun searchEvents(query: String): List<LocationsResult.Location>
}
