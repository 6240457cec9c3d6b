/*
 * Wraps a dispatcher so that blocks can be held while it is paused and passed on in arrival order
 * when it resumes. dispatch and resume both lock the instance. A block dispatched during a resume
 * therefore waits until the queue is drained and cannot overtake earlier blocks. Each queued Task
 * hands its block to the wrapped dispatcher.
 */
package coroutines.util

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

class PausableDispatcher(private val wrapped: CoroutineDispatcher) :
    CoroutineDispatcher() {
    private var nextId = AtomicInteger()
    private val queue = LinkedBlockingQueue<Task>()
    // Starts paused: dispatched blocks are queued until resume() is called.
    @Volatile
    private var paused: Boolean = true

    inner class Task(
        private val id: Int,
        private val context: CoroutineContext,
        private val runnable: Runnable,
        private val original: CoroutineDispatcher
    ) {
        fun run() {
            original.dispatch(context, runnable)
        }
    }

    @Synchronized
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        val task = Task(
            nextId.incrementAndGet(), context, block, wrapped
        )

        if (paused) {
            queue.offer(task)
        } else {
            task.run()
        }
    }

    fun pause() {
        paused = true
    }

    fun cancel() {
        paused = true
        // Queued blocks are dropped here without ever reaching the wrapped dispatcher.
        queue.clear()
    }

    @Synchronized
    fun resume() {
        // The flag is cleared before draining, so blocks that get the lock afterwards go straight
        // through.
        paused = false

        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val task = iterator.next()
            iterator.remove()
            task.run()
        }
    }
}
