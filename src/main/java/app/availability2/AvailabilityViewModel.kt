package app.availability2

import api.query.CurrentAccount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogDispatcher
import participants.Participant
import app.sync.AvailabilityIntervalsRepository
import workhours.WorkHoursRepository
import kotlin.time.Duration.Companion.minutes
import kotlin.time.measureTimedValue

internal class AvailabilityViewModel(
    private val scope: CoroutineScope,
    private val users: List<Participant>,
    private val timeZone: StateFlow<ij.w_2>,
    private val layouter: AvailabilityLayouter,
    private val intervalsRepository: AvailabilityIntervalsRepository,
    private val workHoursRepository: WorkHoursRepository,
    private val findMemberUseCase: FindMemberUseCase,
    private val fetchAvatarsUseCase: FetchAvatarsUseCase,
    val participants: List<Participant>,
    val currentUid: Long?,
    currentAccount: Flow<CurrentAccount?>,
    states: Flow<AvailabilityState>
) {

    /**
     * Emits only when both the account and its passportAccount are non-null.
     */
    val accounts = currentAccount.mapNotNull { it?.passportAccount }

    /**
     * States without a range are skipped, not emitted as null.
     */
    val ranges = states.mapNotNull { it.params.range }

    fun load(date: ij.o_2) {
        // Sync and work hours use users, while holidays and avatars use participants. Only sync is
        // wrapped in runCatching, so a failure there is dropped; an exception from any other load
        // fails awaitAll and cancels the rest of this launch.
        scope.launch {
            // Sync, holidays, work hours and avatars are loaded in parallel
            awaitAll(
                async { runCatching { intervalsRepository.sync(users) } },
                async { loadHolidays(date, participants) },
                async {
                    workHoursRepository.loadWorkHours(date, timeZone.value, users, currentUid, 1.minutes)
                },
                async { loadAvatars(participants) }
            )
        }
    }

    /**
     * Layout runs on Dispatchers.Default, off the caller's thread. Each member gets its position
     * in the list as the index, and the total time is logged on every call.
     */
    suspend fun buildIntervals(members: List<Participant>) = withContext(Dispatchers.Default) {
        val timed = measureTimedValue {
            members.mapIndexed { index, user -> buildUserIntervals(user, index) }
        }
        LogDispatcher.log("buildIntervals took ${timed.duration}")
        timed.value
    }

    private fun buildUserIntervals(user: Participant, index: Int) =
        layouter.buildIntervals(user, index)

    private suspend fun loadHolidays(date: ij.o_2, members: List<Participant>) =
        findMemberUseCase.findHolidays(date, members)

    private suspend fun loadAvatars(members: List<Participant>) =
        fetchAvatarsUseCase(members)
}
