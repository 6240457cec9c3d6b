/*
 * Returns the stored auth cookies for a uid and deletes them from storage once read, so a second
 * call for the same uid finds nothing. The cookies are wrapped as UidCookies; a missing entry
 * becomes CookieNotFoundException and other failures go through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.CookieNotFoundException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.database.auth_cookie.AuthCookieStorage
import com.yandex.passport.internal.entities.UidCookies
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper

internal class AuthCookiePerformer2(
    private val authCookieDaoWrapper: AuthCookieStorage,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any = fetchAuthCookie(method as ApiMethod.GetAuthCookieMethod)

    fun fetchAuthCookie(method: ApiMethod.GetAuthCookieMethod) = CoroutineUtils.runBlockingCatching {
        authCookieDaoWrapper.loadCookies(method.uid)!!.also {
            authCookieDaoWrapper.deleteCookies(method.uid)
        }
    }.mapCatching {
        UidCookies(
            uid = it.uid,
            cookies = it.cookies
        )
    }.recoverCatching {
        // A null load makes the !! above throw NullPointerException, which is reported here as
        // CookieNotFoundException for the requested uid.
        when (it) {
            is NullPointerException -> throw CookieNotFoundException(uid = method.uid)
            else -> throw performerErrorMapper.map(it)
        }
    }
}
