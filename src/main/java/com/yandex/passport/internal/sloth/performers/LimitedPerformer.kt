package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.api.limited.LimitedAccess
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.CommandUnavailable
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.data.GetOtpData
import com.yandex.passport.sloth.data.SlothParams
import either.Either

/**
 * The page's getOtp (a one-time password of a limited-access host). The host's limited access
 * offers no one-time passwords, so the command is unavailable and the page asks for the code.
 */
internal class LimitedPerformer(private val limitedAccess: LimitedAccess?) : SlothCommandPerformer<GetOtpData> {

    override suspend fun perform(params: SlothParams, data: GetOtpData): Either<CommandResult, CommandError> =
        Either.Left(CommandUnavailable)
}
