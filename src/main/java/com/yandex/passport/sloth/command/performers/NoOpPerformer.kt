/*
 * Does nothing for a command with no payload and reports it as finished through the Left side of
 * the Either, without emitting any event.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.command.CommandDone
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult

class NoOpPerformer : CommandPerformer<Unit> {

    override suspend fun perform(command: Unit): Either<CommandResult, CommandError> {
        // The fixed CommandDone value is the whole outcome; the else branch would throw
        // IllegalStateException from error() only if it were not a CommandResult.
        val result = CommandDone
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
