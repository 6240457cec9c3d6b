/*
 * Suspend wrapper over AuthCookieDao that runs every load, save and delete on the io dispatcher,
 * so callers on any thread can use it.
 */
package com.yandex.passport.internal.database.auth_cookie

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.entities.Uid
import kotlinx.coroutines.withContext

internal class AuthCookieStorage(
    val wrapped: AuthCookieDao,
    private val dispatchers: CoroutineDispatchers
) {

    suspend fun loadCookies(uid: Uid): AuthCookieEntity? =
        withContext(dispatchers.io) { wrapped.get(uid) }

    suspend fun saveCookies(entity: AuthCookieEntity) {
        withContext(dispatchers.io) { wrapped.insert(entity) }
    }

    /**
     * Returns true only when the DAO's delete result is above zero.
     */
    suspend fun deleteCookies(uid: Uid): Boolean =
        withContext(dispatchers.io) { wrapped.delete(uid) > 0 }
}
