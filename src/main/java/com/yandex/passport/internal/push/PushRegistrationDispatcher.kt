/*
 * Runs a push registration request either as a coroutine or as queued JobIntentService work, with
 * the strategy chosen on each call. The init block assigns the same updater to
 * PassportPushRegistrationService.updater. As a result, the coroutine path and the service path
 * are handed one shared instance.
 */
package com.yandex.passport.internal.push

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import kotlinx.coroutines.launch

internal class PushRegistrationDispatcher(
    private val context: Context,
    private val coroutineScopes: CoroutineScopeProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val passportPushRegistrationUseCase: PushSubscriptionUpdater
) {

    init {
        PassportPushRegistrationService.updater = passportPushRegistrationUseCase
    }

    private fun launchAction(action: PushRegistrationAction) {
        // Fire and forget: launchAction returns before execute runs, and no result or failure is
        // passed back to the caller.
        coroutineScopes.appScope.launch(coroutineDispatchers.main) {
            passportPushRegistrationUseCase.execute(action.createParams())
        }
    }

    /**
     * Delegate push registration work to other thread
     */
    private fun startService(intent: Intent) {
        // 542961 is the job id of the push registration work
        JobIntentService.enqueueWork(
            context,
            PassportPushRegistrationService::class.java,
            542961,
            intent
        )
    }

    /**
     * Only one form of the action is built per call: createParams for COROUTINE, createIntent for
     * JOB_INTENT_SERVICE.
     */
    fun dispatch(type: PushJobStrategy, data: PushRegistrationAction) {
        when (type) {
            PushJobStrategy.COROUTINE -> launchAction(data)
            PushJobStrategy.JOB_INTENT_SERVICE -> startService(data.createIntent())
        }
    }
}
