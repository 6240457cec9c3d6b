package calendar

import kotlinx.coroutines.flow.StateFlow

/**
 * The host app's accounts as the calendar sees them (CalendarConfig.accountProvider).
 */
interface AccountProvider {
    /** The current account; null before one is known. */
    val validatedDataState: StateFlow<CalendarAccount?>

    suspend fun loadSession(uid: Long): Any?

    suspend fun register(uid: Long, email: String, password: String): Any?

    fun refresh()

    fun findEmail(uid: Long): String?
}
