/*
 * Answers the phone-region command with a JSON object holding the device calling code from
 * CallingCodes and the mobile country code of the current configuration; perform delegates to
 * performPhoneRegion.
 */
package com.yandex.passport.internal.sloth.performers

import android.content.Context
import com.yandex.passport.internal.util.CallingCodes
import com.yandex.passport.sloth.command.CommandError
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.SlothCommandPerformer
import com.yandex.passport.sloth.command.jsObjectOf
import com.yandex.passport.sloth.data.SlothParams
import either.Either
import org.json.JSONObject

class PhoneRegionCommandPerformer(private val context: Context) : SlothCommandPerformer<Unit> {

    override suspend fun perform(params: SlothParams, data: Unit) = performPhoneRegion(params, data)

    suspend fun performPhoneRegion(params: SlothParams, data: Unit): Either<CommandResult, CommandError> {
        val phoneRegionCode = CallingCodes.getCallingCode(context)
        val result = jsObjectOf(
            "phoneRegionCode" to (phoneRegionCode ?: ""),
            "mcc" to JSONObject.numberToString(context.resources.configuration.mcc)
        )
        return when (result) {
            is CommandResult -> Either.Left(result)
            else -> error("$result is neither ${CommandResult::class} nor ${CommandError::class}")
        }
    }
}
