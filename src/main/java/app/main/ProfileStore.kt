/*
 * Exposes SessionRepository as a CalendarDataProvider. The repository's user state is mapped to
 * CalendarAccount and held in a StateFlow that collects eagerly in the given scope. Every other
 * operation delegates straight to the repository.
 */
package app.main

import app.session.SessionRepository

import calendar.CalendarAccount
import calendar.AccountProvider as CalendarDataProvider
import calendar.toCalendarAccount

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Adapts [SessionRepository] to [CalendarDataProvider].
 *
 * Maps the current profile to [CalendarAccount] and forwards profile operations.
 */
class ProfileStore(
    private val profileService: SessionRepository,
    scope: CoroutineScope,
) : CalendarDataProvider {

    /**
     * filterNotNull drops null users, so the state is null only until the first account arrives.
     * After that, a later null user leaves the previous account in place.
     */
    override val validatedDataState: StateFlow<CalendarAccount?> = profileService.userState
        .map { account -> account?.toCalendarAccount() }
        .filterNotNull()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = null,
        )

    override suspend fun loadSession(uid: Long) =
        profileService.loadSession(uid)

    override suspend fun register(
        uid: Long,
        email: String,
        password: String,
    ) = profileService.register(uid, email, password)

    override fun refresh() = profileService.refresh()

    /**
     * This reads the current loadState snapshot synchronously. It returns null if that list is
     * null or has no matching uid, and takes the first match if a uid appears more than once.
     */
    override fun findEmail(uid: Long): String? =
        profileService.loadState.value?.find { it.uid == uid }?.email
}
