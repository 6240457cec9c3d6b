/*
 * Answers the web page's request for the x-token client id. Without properties it reports
 * CommandUnavailable; otherwise it derives an Environment from the request's login, asks
 * MasterCredentialsProvider for that environment's master credentials, and returns their clientId
 * as a JSON object.
 */
package com.yandex.passport.internal.sloth.performers

import com.yandex.auth.LegacyAccountType
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandUnavailable
import com.yandex.passport.sloth.command.JSONObjectResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.GetXTokenClientIdData
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import json.util.putString

internal class GetXTokenClientIdPerformer(
    private val properties: PassportProperties?
) : SlothCommandPerformer<GetXTokenClientIdData> {

    override suspend fun perform(
        params: SlothParams,
        data: GetXTokenClientIdData,
    ): Either<CommandResult, CommandError> {
        // Without properties the client id can't be resolved.
        if (properties == null) {
            // This outcome and the success below are both returned on the Left side of the Either,
            // so this method never returns Right.
            return Either.Left(CommandUnavailable)
        }
        // Account type and the second argument are passed as null, so data.login is the only
        // request input that feeds the environment choice.
        val env: Environment = Environment.from(LegacyAccountType.from(null), null, data.login)
        val clientId = MasterCredentialsProvider(properties).getMasterCredentials(env).clientId
        return Either.Left(
            JSONObjectResult {
                // The key name is what the web page reads, so renaming it breaks the page side.
                putString("x_token_client_id", clientId)
            }
        )
    }
}
