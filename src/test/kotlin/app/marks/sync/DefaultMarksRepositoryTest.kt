/*
 * Checks that DefaultMarksRepository.syncMarks stores the push result under the uid read before
 * the push. The fake network changes the uid from 1 to 2 while pushing. A reflection proxy for
 * EventDatabase records the first argument of every replaceMarks call.
 */
package app.marks.sync

import app.calendar.data.EventDatabase
import app.marks2.MarksNetworkSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultMarksRepositoryTest {

    /** The marks a push answers with are stored for the account that pushed, though the account changed meanwhile. */
    @Test
    fun pushedMarksStayWithTheAccountThatPushedThem() = runBlocking {
        val uid = MutableStateFlow<Long?>(1)
        val storedFor = mutableListOf<Any?>()
        // Every other EventDatabase method returns Unit and records nothing, so only replaceMarks
        // calls are checked.
        val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventDatabase::class.java)) { _, method, args ->
            if (method.name == "replaceMarks") storedFor += args[0]
            Unit
        } as EventDatabase
        val network = object : MarksNetworkSource {
            override suspend fun pushMarks(marks: List<Mark>): List<Mark> = marks.also { uid.value = 2 }
            override suspend fun fetchMarks() = emptyList<Mark>()
        }
        DefaultMarksRepository(database, network, uid).syncMarks(listOf(Mark(31, "Focus", "#ff8800", false, 0)))
        // Exactly one store, for uid 1 as a Long; an extra call or uid 2 would fail the
        // comparison.
        assertEquals(listOf<Any?>(1L), storedFor)
    }
}
