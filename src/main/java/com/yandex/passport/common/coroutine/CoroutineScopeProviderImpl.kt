package com.yandex.passport.common.coroutine

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * One application scope for the process (it lives as long as the process), the lifecycle scope of
 * an activity, and main-thread scopes on the application job.
 */
class CoroutineScopeProviderImpl(private val dispatchers: CoroutineDispatchers) : CoroutineScopeProvider {

    private val appJob = SupervisorJob()

    private val appScope = CoroutineScope(appJob + dispatchers.default)

    override fun getAppScope(): CoroutineScope = appScope

    override fun getActivityScope(activity: Activity): CoroutineScope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: ScopeFactory.createScope(appScope)

    override fun getMainScope(immediate: Boolean): CoroutineScope =
        CoroutineScope(SupervisorJob(appJob) + if (immediate) dispatchers.mainImmediate else dispatchers.main)
}

typealias CoroutineScopesImpl = CoroutineScopeProviderImpl
