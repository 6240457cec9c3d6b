package com.yandex.passport.internal.flags.experiments

class ExperimentsExcluder(
    private val version: Int,
    private val appId: String
) {

    // True when this app's version does not satisfy the condition
    fun excludesVersion(operator: Operator, version: Int): Boolean {
        // The check is negated. For example, MORE_OR_EQUAL 100 with app version 99 returns true,
        // meaning the app is excluded.
        return !when (operator) {
            Operator.MORE_OR_EQUAL -> {
                this.version >= version
            }

            Operator.LESS_OR_EQUAL -> {
                this.version <= version
            }

            Operator.NOT_EQUAL -> {
                this.version != version
            }

            Operator.EQUAL -> {
                this.version == version
            }
        }
    }

    // True when this app's id does not satisfy the condition on the id list
    fun excludesId(operator: Operator, listId: List<String>): Boolean {
        // Only an exact string match counts, so an empty list never matches.
        var matches = false
        for (idItem in listId) {
            if (idItem == appId) {
                matches = true
                break
            }
        }
        // EQUAL excludes apps that are not listed. Every other operator excludes apps that are
        // listed.
        return !when (operator) {
            Operator.EQUAL -> {
                matches
            }

            else -> {
                !matches
            }
        }
    }
}
