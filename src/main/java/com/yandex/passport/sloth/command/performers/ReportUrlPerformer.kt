/*
 * Starts social sign-in from the command's auth data. When a social configuration is present, it
 * is reported as a start event, then emitted as a SocialAuth action, and CommandState is returned.
 * Without a configuration, the command yields UnsupportedProvider instead.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEvent2
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.SlothReporter
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.Terminal
import com.yandex.passport.sloth.command.data.SocialAuthData
import either.Either

internal class ReportUrlPerformer(
    private val reporter: SlothReporter,
    private val eventSender: SlothEventSender
) : CommandPerformer<SocialAuthData> {

    override suspend fun perform(authData: SocialAuthData): Either<Terminal, CommandError> {
        return when (val social = authData.socialConfiguration) {
            // A null configuration leaves no provider to sign in with, so nothing is reported or
            // emitted on this branch.
            null -> {
                val error: CommandError = CommandError.UnsupportedProvider
                // An error that is also terminal goes to the left side
                if (error is Terminal) Either.Left(error) else Either.Right(error)
            }

            else -> {
                // The same configuration object is passed to both the reporter and the emitted
                // action.
                reporter.reportEvent(SlothEvent2.SocialAuthStartedEvent(social))
                eventSender.emitAction(SlothAction.SocialAuth(social))
                Either.Left(CommandState)
            }
        }
    }
}
