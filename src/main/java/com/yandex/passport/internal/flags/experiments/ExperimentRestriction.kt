/*
 * Decides whether an experiment is excluded by handing each restriction's data to an
 * ExperimentsExcluder: IdRestriction passes its operator and id list, and VersionRestriction
 * passes its operator and version.
 */
package com.yandex.passport.internal.flags.experiments

sealed class ExperimentRestriction {
    /**
     * If this restriction excludes this [excluder].
     */
    abstract fun matches(excluder: ExperimentsExcluder): Boolean

    /**
     * As a data class, it compares by operator and id list, so two restrictions built from equal
     * values are equal.
     */
    data class IdRestriction(
            private val operator: Operator,
            private val listId: List<String>
    ) : ExperimentRestriction() {

        override fun matches(excluder: ExperimentsExcluder): Boolean =
            excluder.excludesId(operator, listId)
    }

    data class VersionRestriction(
        private val operator: Operator,
        private val version: Int
    ) : ExperimentRestriction() {
        override fun matches(excluder: ExperimentsExcluder): Boolean =
            excluder.excludesVersion(operator, version)
    }
}
