package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.SendMetricsData
import either.Either

/**
 * The page's own metric: reported under its identifier with its parameters, and handed on to the
 * UI as a performance metric.
 */
internal class SendMetricsPerformer(
    private val eventSender: SlothEventSender,
    private val reporter: SlothReporter,
) : CommandPerformer<SendMetricsData> {

    override suspend fun perform(data: SendMetricsData): Either<CommandResult, CommandError> {
        reporter.reportNamedEvent(data.identifier, data.params)
        eventSender.emitEvent(SlothEvent.SendPerfMetric(data.identifier))
        return Either.Left(CommandState)
    }
}
