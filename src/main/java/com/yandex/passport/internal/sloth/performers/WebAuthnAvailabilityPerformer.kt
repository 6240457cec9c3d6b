/*
 * Reports whether WebAuthn can be used, as a single webAuthNAvailable boolean. The properties flag
 * gates the check, the bridge supplies the current state, and the reporter logs the start and then
 * either the result or the failure.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.ErrorEventReporter
import com.yandex.passport.internal.sloth.webauthn.WebAuthnBridge
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.JsonResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.buildJsObject
import com.yandex.passport.sloth.data.SlothParams
import com.yandex.passport.sloth.command.CommandResult
import either.Either
import json.util.putBoolean

internal class WebAuthnAvailabilityPerformer(
    private val client: WebAuthnBridge,
    private val properties: PassportProperties,
    private val reporter: ErrorEventReporter
) : SlothCommandPerformer<Unit> {

    override suspend fun perform(params: SlothParams, request: Unit): Either<CommandResult, CommandError> {
        // The start event is logged before the flag is checked, so it is sent even when WebAuthn
        // is disabled.
        reporter.reportAvailabilityCheckStarted(properties.isWebAuthnEnabled)
        // When WebAuthn is disabled the bridge is never queried. When it is enabled, a failure
        // from getCurrentState is reported and answered as false, so callers only ever receive a
        // Left result.
        return if (!properties.isWebAuthnEnabled) {
            Either.Left(buildResult(false))
        } else client.getCurrentState().fold(
            onFailure = {
                reporter.reportError(it)
                Either.Left(buildResult(false))
            },
            onSuccess = {
                reporter.reportAvailabilityResult(it)
                Either.Left(buildResult(it))
            }
        )
    }

    /**
     * Puts the flag under the webAuthNAvailable key, which is the one shape every branch above
     * returns.
     */
    private fun buildResult(available: Boolean): JsonResult = buildJsObject {
        putBoolean("webAuthNAvailable", available)
    }
}
