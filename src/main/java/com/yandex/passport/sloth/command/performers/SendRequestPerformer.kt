/*
 * Forwards a device-unbinding notice as a DeviceUnbinded event that carries the payload's device
 * id, then returns CommandState on the Left.
 */
package com.yandex.passport.sloth.command.performers

import either.Either
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.data.DeviceUnbindedData

internal class SendRequestPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<DeviceUnbindedData> {

    /**
     * The device id is passed on as it is, without checks. The event is emitted before the result
     * is built, so an exception from emitEvent leaves the caller with that exception instead of a
     * result.
     */
    override suspend fun perform(request: DeviceUnbindedData): Either<CommandResult, CommandError> {
        eventSender.emitEvent(SlothEvent.DeviceUnbinded(request.deviceId))
        val result = CommandState
        // Wraps the result on the side matching its type
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
