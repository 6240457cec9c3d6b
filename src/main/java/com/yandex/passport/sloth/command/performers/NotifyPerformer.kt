/*
 * Handles a command that carries no data: it asks the event sender to show the debug UI and then
 * returns CommandState.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.Terminal
import either.Either

internal class NotifyPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<Unit> {

    override suspend fun perform(data: Unit): Either<Terminal, CommandError> {
        eventSender.emitEvent(SlothEvent.ShowDebugUi)
        // The left side of the result holds Terminal values, and here it carries CommandState
        // rather than an error.
        return Either.Left(CommandState)
    }
}
