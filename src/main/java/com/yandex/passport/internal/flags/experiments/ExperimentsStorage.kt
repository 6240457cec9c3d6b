/*
 * Holds the current session's experiment values in one SharedPreferences file. It can read a
 * single value, all entries, or all entries with a key prefix. replaceAll swaps in a whole new set
 * and records that it did so in a flag that other threads can read.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.report.ExperimentParam

class ExperimentsStorage(
    private val sharedPreferences: SharedPreferences,
) {

    /**
     * Volatile so that other threads see the write made by replaceAll; once set it stays true for
     * the life of the object.
     */
    @Volatile
    var isRewritten: Boolean = false
        private set

    fun getValue(key: String): String? = sharedPreferences.getString(key, null)

    fun getAllWithPrefix(prefixExperiments: String): Map<String, String> {
        val result = HashMap<String, String>()
        val allEntries = sharedPreferences.all
        for ((expName, expValue) in allEntries) {
            // Each stored value is turned to text and its key gets the prefix, so with prefix
            // "exp_" an entry a=1 becomes "exp_a" -> "1".
            result[prefixExperiments + expName] = expValue.toString()
        }
        return result
    }

    fun getAllEntries(): List<ExperimentParam> = sharedPreferences.all.map { ExperimentParam(it.key, it.value) }

    fun replaceAll(experiments: Map<String, String>) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "Rewriting the actual experiments of this Passport session")
        }
        // Calling clear() on the same editor drops keys that are missing from the new map. apply()
        // then writes everything asynchronously, so the flag below is set before the disk write
        // finishes.
        val editor = sharedPreferences.edit().clear()
        for ((name, value) in experiments) {
            editor.putString(name, value)
        }
        editor.apply()
        isRewritten = true
    }

    companion object {

        fun openSessionPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences("experiments_current_session", Context.MODE_PRIVATE)
        }
    }
}
