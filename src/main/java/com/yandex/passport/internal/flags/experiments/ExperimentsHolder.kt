/*
 * Keeps the latest experiments as string entries in one preferences file, plus a timestamp under
 * the reserved key KEY_UPDATED_AT that getKeys and get hide from callers. update replaces the
 * whole file in four steps. It filters each flag through its restrictions, writes the remaining
 * flags and the current time, and then sends them as report parameters. The session's experiments
 * and the common request parameters go out in that same call.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.data.network.core.RequestParamsProvider
import com.yandex.passport.internal.report.KeyValueParam
import com.yandex.passport.internal.report.reporters.ReportParamsForwarder

/**
 * The experiment values the backend gave this device, kept in preferences with the time they came.
 * Values whose restrictions exclude this application are dropped when they are stored.
 */
class ExperimentsHolder internal constructor(
    private val clock: TimeProviderImpl,
    private val preferences: SharedPreferences,
    private val restrictionsFilter: RestrictionsFilter,
    private val experimentReporter: ReportParamsForwarder,
    private val commonParamsProvider: RequestParamsProvider,
    private val experimentsCurrentSession: ExperimentsStorage,
) {

    /**
     * Drops the timestamp key, so callers see only experiment names.
     */
    fun getKeys(): List<String> = preferences.all.keys.filter { it != KEY_UPDATED_AT }

    /**
     * The reserved key answers null, as if absent, even though a Long is stored under it.
     */
    fun get(key: String): String? = if (key == KEY_UPDATED_AT) null else preferences.getString(key, null)

    /** When the values were last stored, in wall-clock milliseconds; 0 when never. */
    val updatedAt: Long
        get() = preferences.getLong(KEY_UPDATED_AT, 0L)

    fun update(config: ExperimentsConfig) {
        var experiments = config.experiments
        for (name in config.experiments.keys) {
            // Each pass takes the map the previous pass returned. Names come from
            // config.experiments, so a removal never disturbs the loop itself.
            experiments = restrictionsFilter.removeExcluded(config.getRestrictionsFor(name), experiments, name)
        }
        // clear() runs first, so a flag the backend no longer sends does not linger from an
        // earlier update.
        val editor = preferences.edit().clear()
        for ((name, value) in experiments) {
            editor.putString(name, value)
        }
        // The values and updatedAt go into the same editor and apply() together. apply() updates
        // memory at once and writes to disk in the background.
        editor.putLong(KEY_UPDATED_AT, clock.currentTimeMillis).apply()

        // Stored experiments are prefixed "experiments_". Session entries and common parameters
        // keep the names their providers give.
        val params = experiments.map { (name, value) -> KeyValueParam("experiments_$name", value) } +
            experimentsCurrentSession.getAllWithPrefix("session_experiments_").map { (name, value) -> KeyValueParam(name, value) } +
            commonParamsProvider.getRequestParams().map { (name, value) -> KeyValueParam(name, value) }
        experimentReporter.sendParams(params)
    }

    companion object {
        private const val KEY_UPDATED_AT = "__updated_at"

        /**
         * Opens the preferences file named passport_experiments; MODE_PRIVATE keeps it to this
         * application.
         */
        fun create(context: Context): SharedPreferences =
            context.getSharedPreferences("passport_experiments", Context.MODE_PRIVATE)
    }
}
