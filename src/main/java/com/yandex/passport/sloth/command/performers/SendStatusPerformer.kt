package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothOpenUrlResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.OpenUrlData

/**
 * Performer that turns OpenUrlData into a SlothOpenUrlResult.
 */
class SendStatusPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<OpenUrlData> {

    override suspend fun perform(status: OpenUrlData): Either<CommandResult, CommandError> {
        // The data is sent through emitResult rather than emitEvent. Purpose and url are passed on
        // unchanged.
        eventSender.emitResult(SlothOpenUrlResult(status.purpose, status.url))
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
