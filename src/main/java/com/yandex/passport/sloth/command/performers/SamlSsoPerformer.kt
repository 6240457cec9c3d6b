/*
 * Starts SAML SSO sign-in from the command's auth data. A present auth URL is emitted as a
 * SamlSsoAuth action carrying its string form, and CommandState is returned. A missing URL
 * produces a MissingArgument error instead.
 */
package com.yandex.passport.sloth.command.performers

import com.yandex.passport.sloth.SlothAction
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandPerformer
import com.yandex.passport.sloth.command.CommandState
import com.yandex.passport.sloth.command.Terminal
import com.yandex.passport.sloth.command.data.SamlSsoAuthData
import either.Either

internal class SamlSsoPerformer(
    private val eventSender: SlothEventSender
) : CommandPerformer<SamlSsoAuthData> {

    override suspend fun perform(authData: SamlSsoAuthData): Either<Terminal, CommandError> {
        val samlUrl = authData.authUrl
        return if (samlUrl == null) {
            // The error names the absent value as samlSsoUrl.
            val error: CommandError = CommandError.MissingArgument("samlSsoUrl")
            // An error that is also terminal goes to the left side
            if (error is Terminal) Either.Left(error) else Either.Right(error)
        } else {
            // Only the URL's string form goes into the action, not the URL object itself.
            eventSender.emitAction(SlothAction.SamlSsoAuth(samlUrl.urlString))
            Either.Left(CommandState)
        }
    }
}
