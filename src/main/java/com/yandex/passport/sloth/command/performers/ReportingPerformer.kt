/*
 * Turns a ready message into a Ready event and, on success, an activation report, then returns
 * CommandState on the Left. The success flag is computed once and reused, so the event and the
 * report always agree.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.StateResolver
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.ReadyData
import com.yandex.passport.sloth.data.SlothParams

internal class ReportingPerformer(
    private val params: SlothParams,
    private val eventSender: SlothEventSender,
    private val reporter: SlothReporter,
    private val registrationTypeProvider: StateResolver
) : CommandPerformer<ReadyData> {

    override suspend fun perform(command: ReadyData): Either<CommandResult, CommandError> {
        // This is an exact, case-sensitive match, so any other status, including "OK" in upper
        // case, counts as failure.
        val success = command.status == "ok"
        eventSender.emitEvent(SlothEvent.Ready(success))

        // On success the report carries the variant's type plus whatever the resolver derives from
        // the same variant. On failure only the Ready(false) event is sent and nothing is
        // reported.
        if (success) {
            reporter.reportEvent(SlothEvent2.ActivatedEvent(
                params.variant.type,
                registrationTypeProvider.resolveVariant(params.variant)
            ))
        }

        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
