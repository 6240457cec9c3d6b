/*
 * Runs a parsed JsCommand by choosing a performer for its method and passing it the command's
 * data. Methods with an injected performer go straight to it. Every other method is looked up in
 * slothPerformConfiguration, and a performer found there is wrapped so it also receives params. If
 * none is found, a FallbackPerformer answers with UnsupportedTerminal. The result is the
 * performer's Either: a Terminal on the left or a CommandError on the right.
 */
package com.yandex.passport.sloth.command

import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.sloth.command.performers.NoOpPerformer
import com.yandex.passport.sloth.command.performers.NotifyPerformer
import com.yandex.passport.sloth.command.performers.ReportUrlPerformer
import com.yandex.passport.sloth.command.performers.ReportingPerformer
import com.yandex.passport.sloth.command.performers.RequestPhoneNumberHintPerformer
import com.yandex.passport.sloth.command.performers.ResultPerformer
import com.yandex.passport.sloth.command.performers.SamlSsoPerformer
import com.yandex.passport.sloth.command.performers.SendCompletePerformer
import com.yandex.passport.sloth.command.performers.SendEventPerformer
import com.yandex.passport.sloth.command.performers.SendMetricsPerformer
import com.yandex.passport.sloth.command.performers.SendParamsPerformer
import com.yandex.passport.sloth.command.performers.SendRequestPerformer
import com.yandex.passport.sloth.command.performers.SendStatusPerformer
import com.yandex.passport.sloth.command.performers.SendValuePerformer
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.dependencies.SlothPerformConfiguration
import either.Either

internal class JsCommandPerformDispatcher(
    private val params: SlothParams,
    private val slothPerformConfiguration: SlothPerformConfiguration,
    private val stub: NoOpPerformer,
    private val close: SendCompletePerformer,
    private val ready: ReportingPerformer,
    private val sendMetrics: SendMetricsPerformer,
    private val showDebugInfo: NotifyPerformer,
    private val socialAuth: ReportUrlPerformer,
    private val chooseAccount: SendEventPerformer,
    private val samlSsoAuth: SamlSsoPerformer,
    private val requestPhoneNumberHint: RequestPhoneNumberHintPerformer,
    private val storePhoneNumber: SendValuePerformer,
    private val finishWithUrl: SendStatusPerformer,
    private val deletedAccountAuth: SendParamsPerformer,
    private val openExternalUrl: ResultPerformer,
    private val deviceUnbinded: SendRequestPerformer,
) {
    /**
     * The cast to JsCommandPerformer<D> is unchecked, so each performer here must accept the data
     * type that JsCommandParser produces for that method. For example, SendMetrics data arrives as
     * SendMetricsData. The explicit branches win over any entry for the same method in
     * slothPerformConfiguration.
     */
    private fun <D> performerFor(
        command: JsCommand<D>,
    ): JsCommandPerformer<D> {
        return when (command.method) {
            JsMethod.Stub -> stub
            JsMethod.Ready -> ready
            JsMethod.Close -> close
            JsMethod.SendMetrics -> sendMetrics
            JsMethod.ShowDebugInfo -> showDebugInfo
            JsMethod.SocialAuth -> socialAuth
            JsMethod.ChooseAccount -> chooseAccount
            JsMethod.SamlSsoAuth -> samlSsoAuth
            JsMethod.RequestPhoneNumberHint -> requestPhoneNumberHint
            JsMethod.StorePhoneNumber -> storePhoneNumber
            JsMethod.FinishWithUrl -> finishWithUrl
            JsMethod.DeletedAccountAuth -> deletedAccountAuth
            JsMethod.OpenExternalUrl -> openExternalUrl
            JsMethod.DeviceUnbinded -> deviceUnbinded
            else -> findWrappedPerformer(command.method) ?: createFallbackPerformer(command.method)
        } as JsCommandPerformer<D>
    }

    /**
     * Logs the missing mapping when logging is on, then returns a new performer. The command still
     * completes, with UnsupportedTerminal, instead of failing.
     */
    private fun createFallbackPerformer(
        method: JsMethod,
    ): JsCommandPerformer<*> {
        if (PassportLogger.isEnabled()) {
            PassportLogger.log("no performer for method: $method")
        }
        return FallbackPerformer()
    }

    private fun findWrappedPerformerData(method: JsMethod): SlothCommandPerformer<*>? {
        return slothPerformConfiguration.findCommand(method)
    }

    /**
     * A new WrappedPerformer is built on each dispatch, and null means the configuration has no
     * performer for the method.
     */
    private fun findWrappedPerformer(method: JsMethod): JsCommandPerformer<*>? {
        return findWrappedPerformerData(method)?.let { wrapPerformer(it) }
    }

    private fun wrapPerformer(wrapped: SlothCommandPerformer<*>): WrappedPerformer {
        return WrappedPerformer(params = params, wrapped = wrapped)
    }


    /**
     * Returns UnsupportedTerminal on the Left side for any data, so an unhandled method reads as a
     * terminal outcome, not a CommandError.
     */
    class FallbackPerformer : JsCommandPerformer<Any?> {
        override suspend fun perform(
            data: Any?,
        ): Either<Terminal, CommandError> {
            return Either.Left(UnsupportedTerminal)
        }
    }

    private class WrappedPerformer(
        private val params: SlothParams,
        private val wrapped: SlothCommandPerformer<*>,
    ) : JsCommandPerformer<Any?> {
        /**
         * The configured performer's data type is not checked: the data is passed through as is,
         * with the dispatcher's params first.
         */
        override suspend fun perform(data: Any?): Either<Terminal, CommandError> {
            @Suppress("UNCHECKED_CAST")
            return (wrapped as SlothCommandPerformer<Any?>).perform(params, data)
        }

    }

    /**
     * Suspends while the chosen performer runs, and exceptions thrown by it are not caught here.
     */
    suspend fun <D> perform(
        command: JsCommand<D>,
    ): Either<Terminal, CommandError> {
        return performerFor(command).perform(command.data)
    }

}
