package app.calendar.events

import api.ApiService
import app.time.period.Instant2
import contacts.UserAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

internal class NetworkEventRepository(
    private val networkSource: ApiService
):EventApiRepository{
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun loadEvents(
        eventTimeZoneId: String,
        start: Instant2,
        end: Instant2,
        allDay: Boolean,
        emails: Flow<Collection<String>>,
        takeOnlyFirst: Long?
    ): Flow<Set<UserAvailability>> {
        // The cache belongs to one returned flow and keeps the latest response per email across email sets. Each emission
        // filters it down to the current emails.
        val availabilitiesFromNetwork = mutableSetOf<UserAvailability>( )
        // transformLatest cancels an in-flight request when a new email set arrives.
        return emails.transformLatest { emails ->
            // Emit what is already cached first, then refresh from the network.
            emit(availabilitiesFromNetwork.filterEvents(emails))

            // A failed request is dropped silently, so collectors see only the cached emission and
            // never an error.
            runCatching {
                networkSource.request(
                    eventTimeZoneId,
                    start,
                    end,
                    emails.toList(),
                    allDay,
                    takeOnlyFirst)
            }.getOrNull()?.let {onNetworkResponse ->
               availabilitiesFromNetwork.removeAll { it.email in emails }
               availabilitiesFromNetwork += onNetworkResponse

                emit(availabilitiesFromNetwork.filterEvents(emails))
            }
        }.flowOn(Dispatchers.IO)
    }
    private fun Set<UserAvailability>.filterEvents(emails: Collection<String>) =
        filter { it.email in emails }.toSet()
}
