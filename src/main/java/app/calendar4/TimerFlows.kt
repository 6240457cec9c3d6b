package app.calendar4

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock

/** Clock ticks for the schedule: the current epoch minute, emitted at once and then at each new minute. */
object TimerFlows {
    fun epochMinutesFlow(): Flow<Long> = flow {
        while (true) {
            val nowMillis = Clock.System.now().toEpochMilliseconds()
            emit(nowMillis / 60_000)
            // Wakes up just after the next minute starts.
            delay(60_000 - nowMillis % 60_000 + 1)
        }
    }.distinctUntilChanged()

    fun currentMinutes(): Flow<Long> = epochMinutesFlow()

    fun ticks(): Flow<Long> = epochMinutesFlow()
}
