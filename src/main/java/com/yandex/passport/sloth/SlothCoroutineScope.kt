/*
 * Provides a coroutine scope on the unconfined dispatcher whose Job is created lazily and replaced
 * on restart. Each job it installs reports SessionCloseEvent to the reporter when the job
 * completes or is cancelled. Because of this, restarting or closing the scope always produces a
 * close event for the job it ends.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Closeable2
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

internal class SlothCoroutineScope(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val reporter: SlothReporter,
) : CoroutineScope, Closeable2 {

    private var job: Job? = null

    override val coroutineContext: CoroutineContext
        get() = coroutineDispatchers.unconfined + getOrCreateJob()

    private fun getOrCreateJob(): Job {
        // A SupervisorJob keeps one failed child from cancelling the other children.
        return job ?: SupervisorJob().apply {
            setJob(this)
        }
    }

    private fun setJob(newJob: Job?) {
        job = newJob
        // The handler also runs on cancellation, so a job that restartWithContext replaces still
        // reports its close.
        newJob?.invokeOnCompletion {
            reporter.reportEvent(SlothEvent2.SessionCloseEvent)
        }
    }

    fun restartWithContext(coroutineContext: CoroutineContext) {
        job?.cancel()
        // The new job is a child of the caller's Job, so cancelling that outer job also cancels
        // this scope. If the context has no Job, the new job has no parent.
        setJob(SupervisorJob(coroutineContext[Job]))
    }

    override fun close() {
        // If no job exists yet, close creates one and cancels it at once, which still reports a
        // close event.
        getOrCreateJob().cancel()
    }
}
