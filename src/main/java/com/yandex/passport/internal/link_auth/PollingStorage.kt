package com.yandex.passport.internal.link_auth

import android.content.Context
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import kotlinx.coroutines.withContext

/**
 * When the polling of each magic link's track began: a link polled for longer than a QR link
 * lives is answered expired without asking the backend again.
 */
internal class PollingStorage(
    context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    flags: ExperimentFlagResolver,
    private val clock: TimeProviderImpl,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** Whether the polling of [trackId] ran out; its first poll marks its start. */
    suspend fun isExpired(trackId: String): Boolean = withContext(coroutineDispatchers.io) {
        val now = clock.currentTimeMillis
        val startedAt = preferences.getLong(trackId, 0L)
        if (startedAt == 0L) {
            preferences.edit().putLong(trackId, now).apply()
            false
        } else {
            now - startedAt > LIFETIME_MS
        }
    }

    /** The track's polling is over (its link was confirmed or ran out). */
    suspend fun forget(trackId: String) = withContext(coroutineDispatchers.io) {
        preferences.edit().remove(trackId).apply()
    }

    private companion object {
        const val PREFERENCES = "passport_magic_link_polling"
        const val LIFETIME_MS = 5 * 60 * 1000L
    }
}
