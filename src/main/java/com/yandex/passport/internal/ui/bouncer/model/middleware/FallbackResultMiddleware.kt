/*
 * Turns fallback-flow completion actions into follow-up bouncer actions. transformFlow keeps only
 * ProcessFallbackResult actions and maps each one by its result code. On success the intent extras
 * are parsed into a DomikResult and a VerifyResult is returned. The exception code yields a
 * reported OnResult that carries either the exception or an error. Any other code becomes an
 * OnResult error.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.internal.report.reporters.BouncerReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult2
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneDomikResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Handles the result returned by the fallback flow.
 */
internal class FallbackResultMiddleware(
    private val events: BouncerEvents,
    private val bouncerReporter: BouncerReporter,
) : FlowTransformer<BouncerAction, BouncerAction> {

    /**
     * Actions of any other type are dropped, not passed through, so this transformer's output
     * holds only mapped fallback results.
     */
    override fun transformFlow(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.ProcessFallbackResult>()
            .map { action -> dispatchResultCode(action) }
    }

    private suspend fun dispatchResultCode(processResult: BouncerAction.ProcessFallbackResult): BouncerAction {
        return when (processResult.code) {
            // Activity.RESULT_OK
            -1 -> processResultData(processResult)
            // the fallback finished with an exception
            13 -> processFallbackException(processResult)
            else -> BouncerAction.OnResult(
                BouncerResult2.ErrorResult("ProcessFallbackResultMiddleware", "Unknown result code: ${processResult.code}")
            )
        }
    }

    private suspend fun processResultData(processResult: BouncerAction.ProcessFallbackResult): BouncerAction {
        // A missing intent and an intent without extras both end in the same error result, before
        // any parsing happens.
        val bundle = processResult.data?.extras
            ?: return BouncerAction.OnResult(BouncerResult2.ErrorResult("ProcessFallbackResultMiddleware", "No data in result"))
        val domikResult = DomikResult.fromBundle(bundle)

        // For phone results the number is both emitted as a separate event and copied into the
        // success result below. The event is emitted before the action is returned.
        if (domikResult is PhoneDomikResult) {
            events.emitEvent(BouncerResult.StorePhoneNumber(domikResult.phoneNumber))
        }

        // Unlike the other branches, success yields VerifyResult rather than OnResult. phoneNumber
        // stays null for non-phone results.
        return BouncerAction.VerifyResult(
            BouncerResult2.SuccessResult(
                domikResult.masterAccount,
                domikResult.userEntity,
                domikResult.loginAction,
                phoneNumber = (domikResult as? PhoneDomikResult)?.phoneNumber,
                skipFinishRegistrationActivities = domikResult.skipFinishRegistrationActivities
            )
        )
    }

    private fun processFallbackException(processResult: BouncerAction.ProcessFallbackResult): BouncerAction {
        // The safe cast sends both a missing extra and a serialized value that is not an Exception
        // to the error branch.
        val exception = processResult.data?.extras?.getSerializable("exception") as? Exception
        val result: BouncerResult2 = if (exception != null) {
            BouncerResult2.ExceptionResult(exception)
        } else {
            BouncerResult2.ErrorResult("ProcessFallbackResultMiddleware", "No exception in fallback")
        }
        // Only this branch reports to bouncerReporter. Success and unknown-code results are not
        // reported here.
        bouncerReporter.reportBouncerFallback(result)
        return BouncerAction.OnResult(result)
    }
}
