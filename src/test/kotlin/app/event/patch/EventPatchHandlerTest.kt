/*
 * Runs EventPatchHandler with a PatchEventUseCase that records what it is sent, an
 * EventUpdateUseCase that throws on any call, and a connectivity flow held at WIFI. It then checks
 * the two EventPatch objects produced by a status tick and by an event patch.
 */
package app.event.patch

import app.calendar4.NetworkType
import app.event.EventPatch
import app.event.update.EventUpdateUseCase
import app.time.period.Instant2
import calendar.event.EventId
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import network.data.PatchEventUseCase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventPatchHandlerTest {

    private val sent = mutableListOf<EventPatch>()
    /**
     * A dynamic proxy fails on any method, so these two calls must not use the local update at
     * all.
     */
    private val noLocalUpdate = Proxy.newProxyInstance(
        EventUpdateUseCase::class.java.classLoader, arrayOf(EventUpdateUseCase::class.java)
    ) { _, method, _ -> error("no local update expected: ${method.name}") } as EventUpdateUseCase
    private val handler = EventPatchHandler(
        object : PatchEventUseCase {
            override suspend fun load(patch: EventPatch) { sent += patch }
        },
        noLocalUpdate,
        MutableStateFlow(NetworkType.WIFI)
    )

    @Test
    fun aTaskTickSendsTheDoneMarkAndAnEventPatchItsApplyToFuture() = runBlocking {
        val id = EventId.createPlain(7L)
        handler.patchStatus(id, Instant2.fromEpochMilliseconds(0), eventIsAllDay = false, isCompleted = true)
        handler.patchEvent(id, Instant2.fromEpochMilliseconds(0), allDay = false, applyToFuture = true)
        // Each patch carries only its own field: the status tick sets isDone, the event patch sets
        // applyToFuture, and the other field stays null.
        assertEquals(true, sent[0].isDone)
        assertNull(sent[0].applyToFuture)
        assertEquals(true, sent[1].applyToFuture)
        assertNull(sent[1].isDone)
    }
}
