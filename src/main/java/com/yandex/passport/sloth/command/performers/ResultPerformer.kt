/*
 * Sends an external-URL request out on one of two channels depending on whether the web view is
 * closed, then returns CommandState on the Left side.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothExternalUrlResult
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.OpenExternalUrlData

internal class ResultPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<OpenExternalUrlData> {

    override suspend fun perform(command: OpenExternalUrlData): Either<CommandResult, CommandError> {
        // A closed web view sends the URL and auth flag as a result through emitResult. An open
        // one sends the same pair as an OpenExternalUrl event. Each command therefore emits
        // exactly one of the two, never both.
        if (command.isWebViewClosed) {
            eventSender.emitResult(SlothExternalUrlResult(command.url, command.isAuthUrlRequired))
        } else {
            eventSender.emitEvent(SlothEvent.OpenExternalUrl(command.url, command.isAuthUrlRequired))
        }
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
