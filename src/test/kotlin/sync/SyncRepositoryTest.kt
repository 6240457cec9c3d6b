package sync

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The stored version tells which model is stored: a sync that stops while the model is being
 * written must leave the next start fetching the model again.
 */
class SyncRepositoryTest {

    private val scopes = mutableListOf<CoroutineScope>()

    /** A local copy in memory; while [stalled], a write never finishes, as when the process stops in it. */
    private class MemoryCache<T : Any>(@Volatile var value: T?) : CacheSource<T?, T> {
        @Volatile var stalled = false
        val writeStarted = CompletableDeferred<Unit>()

        override suspend fun read(): T? = value

        override suspend fun write(value: T?) {
            if (stalled) {
                writeStarted.complete(Unit)
                awaitCancellation()
            }
            this.value = value
        }
    }

    private fun start(models: MemoryCache<String>, versions: MemoryCache<Long>): SyncRepository<String, Long> {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scopes += it }
        return SyncRepository(models, { "new model" }, versions, { 2L }, scope, null)
    }

    @After
    fun stop() {
        scopes.forEach { it.cancel() }
    }

    @Test
    fun aSyncStoppedWhileWritingTheModelFetchesTheModelAgainAtTheNextStart() {
        val models = MemoryCache("old model")
        val versions = MemoryCache(1L)
        models.stalled = true
        start(models, versions)
        runBlocking { withTimeout(10_000) { models.writeStarted.await() } }

        // The next start, with the model write working again; the server still holds version 2.
        models.stalled = false
        val next = start(models, versions)
        val deadline = System.nanoTime() + 5_000_000_000L
        while ((next.modelFlow.value != "new model" || versions.value != 2L) && System.nanoTime() < deadline) {
            Thread.sleep(20)
        }
        assertEquals("new model", next.modelFlow.value)
        assertEquals("new model", models.value)
        assertEquals(2L, versions.value)
    }
}
