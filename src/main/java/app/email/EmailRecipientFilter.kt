/*
 * Turns a stream of email collections into sets of matching CalendarUserInfo, emitting first what
 * an accumulated cache already holds and then again after networkProvider.deleteItems returns more
 * users. transformLatest cancels a pending fetch when a new collection arrives, and the cache
 * lives as long as the flow returned by one filter call.
 */
package app.email

import app.calendar6.CalendarUserInfo
import app.mapping.NetworkProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

class EmailRecipientFilter(private val networkProvider: NetworkProvider) : GetUsersInfoUseCase {
    override fun filter(emails: Flow<Collection<String>>): Flow<Set<CalendarUserInfo>> {
        val allContacts = mutableSetOf<CalendarUserInfo>()

        return emails.transformLatest {
            emit(allContacts.filterContacts(it))
            // A failed lookup gives null, so that collection gets only the cached emission.
            val newContacts = runCatching { networkProvider.deleteItems(it.toList()) }.getOrNull()

            newContacts?.let { contacts ->
                allContacts.addAll(contacts)
                emit(allContacts.filterContacts(it))
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * Keeps only users whose email is in the requested collection.
     */
    private fun Set<CalendarUserInfo>.filterContacts(original: Collection<String>) = this
        .asSequence()
        .filter { user -> original.contains(user.email) }
        .toSet()


    /**
     * Goes straight to the network with no cache, and lets failures reach the caller.
     */
    override suspend fun lookupRecipients(emails: Collection<String>): Set<CalendarUserInfo> {
        return networkProvider.deleteItems(emails.toList()).toSet()
    }
}
