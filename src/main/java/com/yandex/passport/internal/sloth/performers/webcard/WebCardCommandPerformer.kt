/*
 * Handles a web card command that takes no arguments. For a WebUrlPush variant, it resolves the
 * account URL for that variant's uid and emits the outcome as BeginChangePassword. Other variants
 * emit nothing, and every path reports success.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.sloth.toUserIdentity
import com.yandex.passport.internal.usecase.ui.AccountUrlUseCase
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.data.SlothVariant
import either.Either

internal class WebCardCommandPerformer(
    private val webCardEventSender: WebCardEventSender,
    private val changePasswordUseCase: AccountUrlUseCase
) : SlothCommandPerformer<Unit> {
    override suspend fun perform(
        slothParams: SlothParams,
        command: Unit
    ): Either<CommandResult, CommandError> {
        val variant = slothParams.variant
        // The smart cast to WebUrlPush gives access to uid.
        if (variant is SlothVariant.WebUrlPush) {
            val uid = variant.uid.toUserIdentity()
            val result = changePasswordUseCase(AccountUrlUseCase.Params(uid))
            // The Result is passed on whether it succeeded or failed, so the collector handles any
            // error.
            webCardEventSender.emitEvent(WebCardEvent.BeginChangePassword(result))
        }

        return Either.Left(CommandState)
    }
}
