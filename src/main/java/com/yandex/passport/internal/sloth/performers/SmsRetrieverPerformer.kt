package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineScopeProvider
import com.yandex.passport.internal.analytics.DomikAnalyticsReporter
import com.yandex.passport.internal.smsretriever.SmsRetriever
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandUnavailable
import com.yandex.passport.sloth.command.jsObjectOf
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * The page's getSms: starts the SMS retriever so the confirmation code can be caught; where it
 * cannot start, the command is unavailable and the page asks the user to type the code.
 */
internal class SmsRetrieverPerformer(
    private val context: Context,
    private val smsRetriever: SmsRetriever,
    private val domikAnalyticsReporter: DomikAnalyticsReporter,
    private val coroutineScopeProvider: CoroutineScopeProvider,
) : SlothCommandPerformer<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit): Either<CommandResult, CommandError> =
        if (smsRetriever.start()) Either.Left(jsObjectOf("status" to "ok")).also { domikAnalyticsReporter.reportSmsRetrieverTriggered() } else Either.Left(CommandUnavailable)
}
