/*
 * Returns a copy of the map with the entry for name removed when matches(excluder) is true for any
 * of its restrictions. The input map itself is never changed.
 */
package com.yandex.passport.internal.flags.experiments

class RestrictionsFilter(private val excluder: ExperimentsExcluder) {

    fun <K, V> removeExcluded(experimentsRestrictionList: List<ExperimentRestriction>,
                              map: Map<K, V>,
                              name: K): Map<K, V> {
        val excludedRestrictions = map.toMutableMap()
        for (restriction in experimentsRestrictionList) {
            if (restriction.matches(excluder)) {
                excludedRestrictions.remove(name)
            }
        }
        return excludedRestrictions
    }

}
