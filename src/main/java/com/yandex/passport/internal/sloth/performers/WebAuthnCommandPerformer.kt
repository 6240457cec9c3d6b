/*
 * Passes a WebAuthn command string to WebAuthnBridge and reports the outcome. On success it
 * returns status ok with the raw response as data. On failure it returns status error with the
 * exception message, and a null message becomes the text "null". Both results come back as Left,
 * so callers tell them apart by the status field.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.report.reporters.ErrorEventReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class WebAuthnCommandPerformer(
    private val client: WebAuthnBridge,
    private val reporter: ErrorEventReporter
) : SlothCommandPerformer<String> {

    override suspend fun perform(params: SlothParams, data: String) = performWebAuthn(params, data)

    suspend fun performWebAuthn(params: SlothParams, command: String): Either<CommandResult, CommandError> {
        // This is reported before the bridge call, so it happens even when the call fails.
        reporter.reportSimple()
        return client.callMethodAsync(command).fold(
            onSuccess = { response ->
                reporter.reportRegisterFinished(parseId(response))
                val result = okResult(response)
                when (result) {
                    is CommandResult -> Either.Left(result)
                    else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
                }
            },
            onFailure = { e ->
                reporter.reportFailure(e)
                val result = errorResult(e.message)
                when (result) {
                    is CommandResult -> Either.Left(result)
                    else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
                }
            }
        )
    }
}
