/*
 * Loads the sloth's account cookies for a uid and host through GetCookieUseCase. A success is
 * mapped to a SlothAccount, and two auth failures are translated into the sloth's own exception
 * types.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.exception.ForbiddenApiException
import com.yandex.passport.common.account.Uid as CommonUid
import com.yandex.passport.common.exception.InvalidAuthException
import com.yandex.passport.internal.usecase.ui.GetCookieUseCase
import com.yandex.passport.sloth.ForbiddenActionException
import com.yandex.passport.sloth.InvalidTokenException
import com.yandex.passport.sloth.dependencies.AccountLoader
import com.yandex.passport.sloth.dependencies.SlothAccount

internal class FetchAuthCookieDelegate(private val fetchAuthCookieUseCase: GetCookieUseCase) : AccountLoader {

    override suspend fun load(uid: CommonUid, host: String): Result<SlothAccount> {
        return fetchAuthCookieUseCase.execute(
            GetCookieUseCase.Params(
                host = host,
                uid = uid.toUserIdentity(),
            )
        ).map {
            SlothAccount(
                cookie = it.cookies
            )
        }.recoverCatching {
            // Throwing inside recoverCatching keeps the Result failed but with the new exception.
            // InvalidAuthException becomes InvalidTokenException, ForbiddenApiException becomes
            // ForbiddenActionException, and any other exception is rethrown as it is.
            throw when (it) {
                is InvalidAuthException -> InvalidTokenException()
                is ForbiddenApiException -> ForbiddenActionException()
                else -> it
            }
        }
    }

}
