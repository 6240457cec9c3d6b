/*
 * Handles the page's finish-with-item command by passing the chosen item and its optional params
 * on as a FinishItem event, then reports success.
 */
package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.FinishWithItemData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class UserMenuCommandPerformer(
    private val eventSender: UserMenuEventSender
) : SlothCommandPerformer<FinishWithItemData> {
    override suspend fun perform(
        slothParams: SlothParams,
        command: FinishWithItemData
    ): Either<CommandResult, CommandError> {
        eventSender.emitEvent(UserMenuEvent.FinishItem(command.item, command.params))
        // Success goes on the Left side of Either and carries nothing beyond CommandState.
        return Either.Left(CommandState)
    }
}
