package app.marks.sync

import app.calendar.data.EventDatabase
import app.marks2.MarksNetworkSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class DefaultMarksRepository(
        private val database: EventDatabase,
        private val networkSource: MarksNetworkSource,
        private val uid: StateFlow<Long?>) : MarksRepository {

    override suspend fun syncMarks(marks: List<Mark>) {
        // Read before the push, so the marks are stored under the uid current when the call
        // began, not whichever uid is current when the push returns.
        val uid = uid.value
        val latestMarks = networkSource.pushMarks(marks)

        database.replaceMarks(uid, latestMarks, isSynced = false)
    }

    override suspend fun refreshMarks(uid: Long?) {
        val newMarks = networkSource.fetchMarks()

        database.replaceMarks(uid, newMarks, isSynced = true)
    }

    override fun observeMarks(): Flow<List<Mark>> {
        // Switching uid cancels the previous uid's database flow, so only the current uid's marks
        // reach collectors.
        return uid.transformLatest { uid ->
            emitAll(database.marksFlowFor(uid).flattenElements())
        }
    }

    // Emits a copy of each list received from upstream.
    private fun <T> Flow<List<T>>.flattenElements(): Flow<List<T>> {
        val upstream = this

        return flow {
            upstream.collect {
                emit(it.toList())
            }
        }
    }
}
