package app.email

import app.calendar6.CalendarUserInfo
import kotlinx.coroutines.flow.Flow

/** The calendar's user info for e-mail addresses. */
interface GetUsersInfoUseCase {
    /** The known users among each set of e-mails, again as lookups answer. */
    fun filter(emails: Flow<Collection<String>>): Flow<Set<CalendarUserInfo>>

    /** One lookup of the users with these e-mails. */
    suspend fun lookupRecipients(emails: Collection<String>): Set<CalendarUserInfo>
}
