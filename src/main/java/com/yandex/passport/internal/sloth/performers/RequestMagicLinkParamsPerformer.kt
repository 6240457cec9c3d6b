package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.common.analytics.AnalyticsReporter as AnalyticsHelper
import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.sloth.toInternalEnvironment
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.jsObjectOf
import com.yandex.passport.sloth.data.SlothParams
import either.Either

internal class RequestMagicLinkParamsPerformer(
    private val properties: PassportProperties,
    private val analyticsHelper: AnalyticsHelper,
) : SlothCommandPerformer<Unit> {

    override suspend fun perform(
        params: SlothParams,
        data: Unit,
    ): Either<CommandResult, CommandError> {
        // The sloth environment in params is converted to the internal Environment first, because
        // properties look up credentials by that internal type.
        val clientCredentials = properties.getClientCredentials(params.environment.toInternalEnvironment())
        if (clientCredentials == null) {
            // The error goes to the result side if it also is a command result.
            return when (val value: Any? = CommandError.NoSecrets) {
                is CommandResult -> Either.Left(value)
                is CommandError -> Either.Right(value)
                else -> error("$value is neither ${CommandError::class} nor ${CommandResult::class}")
            }
        }
        return Either.Left(
            jsObjectOf(
                "clientId" to clientCredentials.clientId,
                "clientSecret" to clientCredentials.clientSecret,
                "deviceId" to analyticsHelper.getDeviceId()?.let { DeviceId(it).value },
            )
        )
    }
}
