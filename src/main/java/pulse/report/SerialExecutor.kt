/*
 * Runs submitted tasks one at a time, in submission order, on the wrapped executor. Each task is
 * wrapped so that the next queued task is submitted when it finishes or throws. active holds the
 * task in flight and is null when idle; execute starts the chain only in that idle state.
 */
package pulse.report

import android.os.Binder
import android.os.Process
import java.util.ArrayDeque
import java.util.concurrent.Executor

internal class SerialExecutor(private val executor: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var active: Runnable? = null

    override fun execute(r: Runnable) {
        synchronized(tasks) {
            tasks.offer(
                Runnable {
                    try {
                        // The priority applies to whichever thread the wrapped executor runs this
                        // task on.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                        r.run()
                        Binder.flushPendingCommands()
                    } finally {
                        runNextTask()
                    }
                },
            )
            if (active == null) {
                runNextTask()
            }
        }
    }

    private fun runNextTask() {
        synchronized(tasks) {
            active =
                tasks.poll().also {
                    if (it != null) {
                        executor.execute(it)
                    }
                }
        }
    }
}
