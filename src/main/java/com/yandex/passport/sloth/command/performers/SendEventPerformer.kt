/*
 * Emits an empty action through the event sender for a command with no payload, then returns
 * CommandState wrapped on the Left.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState

internal class SendEventPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<Unit> {

    override suspend fun perform(command: Unit): Either<CommandResult, CommandError> {
        // This uses emitAction rather than emitEvent or emitResult, so it lands on the action
        // channel. The Unit command value is never read.
        eventSender.emitAction(SlothAction.Empty)
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
