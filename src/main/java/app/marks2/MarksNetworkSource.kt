package app.marks2

import app.zentarel.ZentaRel

/** The marks endpoints of the calendar API. */
interface MarksNetworkSource {
    /** Saves [marks] as one batch and returns the user's marks as the server then holds them. */
    suspend fun pushMarks(marks: List<ZentaRel>): List<ZentaRel>

    /** The user's marks on the server. */
    suspend fun fetchMarks(): List<ZentaRel>
}
