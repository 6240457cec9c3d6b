/*
 * Ignores its Unit payload, emits the shared PassAction instance as a result through the event
 * sender, and then reports CommandState on the Left.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.PassAction
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState

internal class SendCompletePerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<Unit> {

    override suspend fun perform(command: Unit): Either<CommandResult, CommandError> {
        // The emit happens before the result is built, so if it throws, no CommandResult is
        // returned and the exception propagates to the caller.
        eventSender.emitResult(PassAction.INSTANCE)
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
