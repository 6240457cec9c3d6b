/*
 * Passes a command's string payload to the WebAuthn bridge and turns the outcome into a command
 * result. On the way it reports the action, and then either the crash or the finished sign-in.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.ErrorEventReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.JsonResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.command.CommandResult
import either.Either

internal class WebAuthnPerformer(
    private val client: WebAuthnBridge,
    private val reporter: ErrorEventReporter
) : SlothCommandPerformer<String> {

    override suspend fun perform(params: SlothParams, request: String): Either<CommandResult, CommandError> {
        reporter.reportAction()
        // Both outcomes come back as Left. A failure becomes errorResult built from the exception
        // message, which can be null, so no CommandError is ever returned.
        val result = client.callMethod(request)
        return result.fold(
            onFailure = {
                reporter.reportCrash(it)
                Either.Left(errorResult(it.message))
            },
            onSuccess = {
                val id = parseId(it)
                reporter.reportSignInFinished(id)
                Either.Left(okResult(it))
            }
        )
    }
}
