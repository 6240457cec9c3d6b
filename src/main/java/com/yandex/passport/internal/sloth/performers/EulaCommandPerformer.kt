/*
 * Answers the EULA command with a JSON object that maps each agreement key to its text from the
 * AgreementProvider, plus an appType field. perform only delegates to performEula. performEula
 * narrows the keys, resolves each one to its enum entry, fetches and space-normalises the values,
 * and writes them as strings.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.internal.sloth.AgreementProvider
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.EulaRequestData
import com.yandex.passport.sloth.data.SlothParams
import checks.UniqueKeys
import either.Either
import json.util.putString

internal class EulaCommandPerformer(private val slothEulaSupport: AgreementProvider) : SlothCommandPerformer<EulaRequestData> {

    override suspend fun perform(params: SlothParams, data: EulaRequestData): Either<CommandResult, CommandError> {
        return performEula(params, data)
    }

    suspend fun performEula(params: SlothParams, data: EulaRequestData): Either<CommandResult, CommandError> {
        // Requested keys are limited to the client keys. A null request yields every client key.
        val agreementKeys = data.agreementKeys?.let { requestedKeys ->
            requestedKeys intersect AgreementProvider.AgreementKey.getValueSet()
        } ?: AgreementProvider.AgreementKey.getValueSet()

        val result = JSONObjectResult {
            agreementKeys
                .associateWith { key -> AgreementProvider.AgreementKey.fromValue(key) }
                .let { whitelistedKeys -> UniqueKeys.check(whitelistedKeys) }
                .mapValues { entry -> slothEulaSupport.getAgreementValue(entry.value) }
                .mapValues { entry -> entry.value.normalizeSpaces() }
                .let { agreementMap -> UniqueKeys.check(agreementMap) }
                .forEach { entry -> putString(entry.key, entry.value) }

            putString("appType", if (slothEulaSupport.isLegacyMode()) "taxi" else "default")
        }
        // A JSONObjectResult that is not a CommandResult ends in an IllegalStateException from
        // error() rather than a CommandError.
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }

    /**
     * Replaces non-breaking space characters and the &#160; entity with plain spaces; a null value
     * stays null.
     */
    private fun String?.normalizeSpaces() =
        this?.run { replace("\u00A0", " ") }?.replace("&#160;", " ")
}
