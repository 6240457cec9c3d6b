/*
 * Turns the page's set-popup-size command into a SetPopupSize event for the web card, copying the
 * mode, radius, margin and height fields unchanged. Animation is requested only when the command
 * asks for it and the animatePopup experiment flag is on.
 */
package com.yandex.passport.internal.sloth.performers.webcard

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.SetPopupSizeData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class SetPopupSizePerformer(
    private val webCardEventSender: WebCardEventSender,
    private val flagRepository: ExperimentFlagResolver
) : SlothCommandPerformer<SetPopupSizeData> {
    override suspend fun perform(
        slothParams: SlothParams,
        command: SetPopupSizeData
    ): Either<CommandResult, CommandError> {
        webCardEventSender.emitEvent(
            WebCardEvent.SetPopupSize(
                mode = command.mode,
                cornerRadius = command.cornerRadius,
                horizontalMargins = command.horizontalMargins,
                verticalMargins = command.verticalMargins,
                height = command.height,
                animate = command.animate && flagRepository.getValue(AnnouncingFlag.animatePopup)
            )
        )

        // Success is reported as soon as the event has been emitted.
        return Either.Left(CommandState)
    }
}
