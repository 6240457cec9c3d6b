/*
 * For a Relogin variant, emits a DeleteAccountAuth action carrying that variant's uid; for any
 * other variant it emits nothing. Either way it returns CommandState on the Left.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant

internal class SendParamsPerformer(
    private val eventSender: SlothEventSender,
    private val params: SlothParams
) : CommandPerformer<Unit> {

    override suspend fun perform(command: Unit): Either<CommandResult, CommandError> {
        // The is-check lets the next line read uid through a smart cast. Kotlin allows that cast
        // only because params and its variant are stable read-only properties.
        if (params.variant is SlothVariant.Relogin) {
            eventSender.emitAction(SlothAction.DeleteAccountAuth(params.variant.uid))
        }
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
