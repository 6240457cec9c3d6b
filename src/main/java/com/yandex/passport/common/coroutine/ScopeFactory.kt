package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

object ScopeFactory {

    /**
     * A scope under [parent]: cancelled with it, while a failing child does not cancel the others.
     */
    @JvmStatic
    fun createScope(parent: CoroutineScope): CoroutineScope =
        CoroutineScope(parent.coroutineContext + SupervisorJob(parent.coroutineContext[Job]))
}
