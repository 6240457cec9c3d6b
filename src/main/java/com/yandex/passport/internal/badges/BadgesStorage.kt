/*
 * Caches downloaded badge JSON in a private file and records its write time in preferences, so
 * callers can check freshness, read the JSON back or wipe both. Every disk step runs on the IO
 * dispatcher and reports its outcome through BadgesReporter, and read and write failures are
 * caught rather than thrown.
 */
package com.yandex.passport.internal.badges

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.TimeProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.report.reporters.BadgesReporter
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

internal class BadgesStorage(
    context: Context,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val timeProvider: TimeProvider,
    private val badgesReporter: BadgesReporter
) {

    private val prefs: SharedPreferences = context.getSharedPreferences("badges", Context.MODE_PRIVATE)
    private val badgesFile = File(context.filesDir, "badges")

    private fun isUpdatedToday(): Boolean {
        val lastUpdate = prefs.getLong("last_update", 0)
        val diff = timeProvider.currentTimeMillis - lastUpdate
        // Fresh means less than 24 hours have passed, not the same calendar day: a write 10 hours
        // ago gives 36,000,000 ms and passes, while a stored time ahead of the clock gives a
        // negative diff and fails.
        return diff in 0 until TimeUnit.DAYS.toMillis(1)
    }

    suspend fun writeBadges(content: String): Unit = withContext(coroutineDispatchers.io) {
        try {
            badgesFile.writeText(content)
            // The timestamp is stored only after the file write succeeds, so a failed write leaves
            // the previous freshness unchanged.
            prefs.edit()
                .putLong("last_update", timeProvider.currentTimeMillis)
                .commit()
            badgesReporter.reportBadgesLoaded()
        } catch (e: Exception) {
            badgesReporter.reportBadgesError(e)
        }
    }

    suspend fun readBadges() = withContext(coroutineDispatchers.io) {
        try {
            badgesFile.readText()
        } catch (e: Exception) {
            badgesReporter.reportBadgesFailure(e)
            null
        }
    }

    suspend fun hasValidCache(): Boolean {
        return withContext(coroutineDispatchers.io) {
            val result = badgesFile.exists() && isUpdatedToday()
            if (!result) {
                badgesReporter.reportBadgesShown()
            }
            result
        }
    }

    suspend fun clearBadges() {
        badgesReporter.reportBadgesHidden()
        withContext(coroutineDispatchers.io) {
            try {
                prefs.edit().remove("last_update").commit()
                badgesFile.delete()
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    companion object
}
