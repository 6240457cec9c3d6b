package com.yandex.passport.internal.flags.experiments

/**
 * @param experiments Experiments with values
 * @param restrictions Experiments with list of restrictions
 * @param name Name of this config, can be null
 */
class ExperimentsConfig(
    val experiments: Map<String, String>,
    private val restrictions: Map<String, List<ExperimentRestriction>>,
    val name: String?
) {

    /**
     * A flag with no entry gets an empty list, never null.
     */
    fun getRestrictionsFor(flag: String): List<ExperimentRestriction> {
        return restrictions[flag] ?: emptyList()
    }

    override fun toString(): String {
        return "$experiments $restrictions $name"
    }

    companion object {

        /**
         * No experiments, no restrictions and no name.
         */
        fun createEmpty(): ExperimentsConfig {
            return ExperimentsConfig(emptyMap(), emptyMap(), null)
        }

        /**
         * Passes the maps through as given, without copying them.
         */
        fun create(
            experiments: Map<String, String>,
            restrictions: Map<String, List<ExperimentRestriction>>,
            name: String?
        ): ExperimentsConfig {
            return ExperimentsConfig(experiments, restrictions, name)
        }
    }
}
