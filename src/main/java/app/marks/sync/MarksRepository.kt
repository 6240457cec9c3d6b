package app.marks.sync

import app.zentarel.ZentaRel
import kotlinx.coroutines.flow.Flow

/** A user's mark as the app keeps it. */
typealias Mark = ZentaRel

/** The user's marks: stored for the current account and kept in step with the server. */
interface MarksRepository {
    /** Sends [marks] to the server and stores what it answers. */
    suspend fun syncMarks(marks: List<Mark>)

    /** Loads the marks of [uid] from the server and stores them. */
    suspend fun refreshMarks(uid: Long?)

    /** The current account's marks, again on each change. */
    fun observeMarks(): Flow<List<Mark>>
}
