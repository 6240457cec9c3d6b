/*
 * Forwards a phone number from the command's data as a StorePhoneNumber action and returns
 * CommandState, with no error branch of its own.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.Terminal
import com.yandex.passport.sloth.command.data.StorePhoneNumberData
import either.Either

internal class SendValuePerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<StorePhoneNumberData> {

    override suspend fun perform(phoneData: StorePhoneNumberData): Either<Terminal, CommandError> {
        // The number is passed on exactly as received, with no validation or null check in this
        // method.
        eventSender.emitAction(SlothAction.StorePhoneNumber(number = phoneData.phoneNumber))
        return Either.Left(CommandState)
    }
}
