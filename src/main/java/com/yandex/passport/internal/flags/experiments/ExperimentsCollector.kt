/*
 * Reports which announced flags are currently overridden by experiments, together with their
 * resolved values. getExperimentValues takes all AnnouncingFlag entries, drops duplicates and
 * keeps only those whose key has an override in the storage. It then pairs each key with the value
 * from the resolver, giving enum flags as their ordinal.
 */
package com.yandex.passport.internal.flags.experiments

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.EnumFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.flags.Flag
import com.yandex.passport.internal.flags.BooleanFlag
import com.yandex.passport.internal.flags.IntFlag
import com.yandex.passport.internal.flags.JsonArrayFlag

/**
 * Provides the current values of flags overridden by experiments.
 */
internal class ExperimentsCollector(
    private val experimentsOverrides: OverridesStorage,
    private val flagRepository: ExperimentFlagResolver
) {
    // Enum flags are reported by their ordinal.
    private fun getFlagValue(flag: Flag<*>): Any =
        when (flag) {
            is BooleanFlag, is IntFlag, is JsonArrayFlag -> flagRepository.getValue(flag)
            is EnumFlag<*> -> flagRepository.getValue(flag).ordinal
        } ?: throw IllegalStateException("no value for flag ${flag}")

    /**
     * If any kept flag's value resolves to null, getFlagValue throws IllegalStateException, so the
     * whole call fails instead of skipping that flag.
     */
    fun getExperimentValues(): List<Pair<String, Any>> =
        AnnouncingFlag.all().values.distinct()
            .filter { experimentsOverrides.hasOverride(it.key) }
            .map { it.key to getFlagValue(it) }
}
