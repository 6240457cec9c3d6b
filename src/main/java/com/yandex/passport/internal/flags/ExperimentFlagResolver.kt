/*
 * Resolves each flag to a value from experiment overrides, server experiments or the flag's
 * default. collectExperimentFlags merges override and server keys into a snapshot stored in
 * experimentsCurrentSession. Once that storage reports isRewritten, getValue reads only from the
 * snapshot. Otherwise getValue asks the override storage first, then the holder, and returns the
 * first parsed value it finds.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger
import com.yandex.passport.internal.flags.experiments.ExperimentsHolder
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.OverridesStorage

/**
 * Суть резолвера поставить в соответствие флагу его значение.
 *
 * Алгоритм:
 *   - Если эксперименты текущей сессии переписаны, значение берется только из них.
 *   - Иначе, если флаг находится в списке на переопределение, его значение - фиксированно чем бы
 *   серверное или дефолтное значение не являлось.
 *   - Иначе читаем серверное значение.
 *   - Иначе используем дефолтное значение.
 *
 */

class ExperimentFlagResolver(
        val featureFlagResolver: FeatureFlagResolver,
        private val experimentsHolder: ExperimentsHolder,
        private val experimentsOverrides: OverridesStorage,
        private val experimentsCurrentSession: ExperimentsStorage
) {
    fun collectExperimentFlags() {
        if (Logger.isEnabled) {
            Logger.log(LogLevel.DEBUG, null, "Start of collecting experiment flags for the current Passport session")
        }
        // A key present in both sources appears twice in this list, but both entries map to the
        // same value, so toMap keeps one.
        val allExperimentKeys = experimentsHolder.getKeys() + experimentsOverrides.getKeys()
        val mergedMap = allExperimentKeys.mapNotNull { key ->
            val override = experimentsOverrides.getOverride(key)
            if (override != null) {
                key to override
            } else {
                val serverValue = experimentsHolder.get(key)
                if (serverValue != null) {
                    key to serverValue
                } else {
                    null
                }
            }
        }.toMap()
        experimentsCurrentSession.replaceAll(mergedMap)
    }

    operator fun <T> get(flag: Flag<T>): T = getValue(flag)

    fun <T> getValue(flag: Flag<T>): T {
        // In a rewritten session a key missing from the snapshot goes straight to the default, and
        // overrides and server values are not consulted.
        if (experimentsCurrentSession.isRewritten) {
            FlagResolver(experimentsCurrentSession::getValue).resolve(flag)?.let {
                return it
            }
        } else {
            resolvers.forEach { resolver ->
                resolver.resolve(flag)?.let {
                    return it
                }
            }
        }
        return flag.defaultValue
    }

    /**
     * Overrides come before server values in this list, which sets their priority.
     */
    private val resolvers: List<FlagResolver> = listOf(
        FlagResolver(experimentsOverrides::getOverride),
        FlagResolver(experimentsHolder::get),
    )

    private class FlagResolver(private val resolver: (String) -> String?) {

        fun <T> resolve(flag: Flag<T>): T? {
            val value = resolver.invoke(flag.key)
            // Only a null lookup yields null; a present string is always parsed, and parse may
            // itself return the default on bad input.
            return if (value != null) flag.parse(value) else null
        }
    }
}
