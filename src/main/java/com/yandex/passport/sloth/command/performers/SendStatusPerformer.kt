/*
 * Emits the payload's URL and purpose as a result through the event sender, then returns
 * CommandState on the Left side of the Either.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.FinishWithUrlData

/**
 * Performer that turns FinishWithUrlData into a SlothOpenUrlResult.
 */
internal class SendStatusPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<FinishWithUrlData> {

    override suspend fun perform(status: FinishWithUrlData): Either<CommandResult, CommandError> {
        // Both fields go into the result untouched. emitResult runs before the result is built, so
        // an exception there reaches the caller instead of a CommandResult.
        eventSender.emitResult(SlothOpenUrlResult(status.url, status.purpose))
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
