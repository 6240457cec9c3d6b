package com.yandex.passport.internal.sloth.performers.usermenu

import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.ItemClickData
import com.yandex.passport.sloth.command.jsObjectOf
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import kotlinx.coroutines.CompletableDeferred

/**
 * A click on a menu item the host handles: the item goes to the host as a command with a
 * callback, and the host's answer goes back to the page as the command's result.
 */
internal class UserMenuController(
    private val eventSender: UserMenuEventSender
) : SlothCommandPerformer<ItemClickData> {

    override suspend fun perform(params: SlothParams, data: ItemClickData): Either<CommandResult, CommandError> {
        val answer = CompletableDeferred<String>()
        eventSender.emitEvent(UserMenuEvent.CommandItem(data.item) { answer.complete(it) })
        return Either.Left(jsObjectOf("result" to answer.await()))
    }
}
