/*
 * Orders version strings of the form x.y.z-pre.release+build and returns a negative, zero or
 * positive Int. compare passes both strings through parseVersion, which drops everything after the
 * first "+" and splits the numeric core from the pre-release tail at the first "-".
 * compareParsedVersions then compares the numeric parts and looks at the pre-release identifiers
 * only on a tie. The class keeps no state between calls.
 */
package com.yandex.passport.internal.filter

import kotlin.jvm.JvmInline
import kotlin.math.max

class VersionComparator {

    /**
     * One dot-separated pre-release piece. Pieces of the same kind compare by value, and every
     * numeric piece sorts before every string piece, so "2" < "alpha".
     */
    private sealed interface VersionIdentifier : Comparable<VersionIdentifier> {
        @JvmInline
        value class NumericIdentifier(val value: Int) :
            VersionIdentifier,
            Comparable<VersionIdentifier>

        @JvmInline
        value class StringIdentifier(val value: String) :
            VersionIdentifier,
            Comparable<VersionIdentifier>

        // Numeric identifiers sort before string identifiers
        override fun compareTo(other: VersionIdentifier): Int {
            if (this is NumericIdentifier && other is NumericIdentifier) return value.compareTo(other.value)
            /**
             * String pieces compare by UTF-16 code unit, so case matters: "RC" sorts before "rc".
             */
            if (this is StringIdentifier && other is StringIdentifier) return value.compareTo(other.value)
            return when {
                this is NumericIdentifier && other is StringIdentifier -> -1
                this is StringIdentifier && other is NumericIdentifier -> 1
                else -> 0
            }
        }
    }

    /**
     * Throws NumberFormatException when a numeric core part is not an Int, for example "1.x" or an
     * empty string.
     */
    fun compare(version1: String, version2: String): Int {
        val parsed1 = parseVersion(version1)
        val parsed2 = parseVersion(version2)
        return compareParsedVersions(parsed1, parsed2)
    }

    /**
     * Walks both lists in step, and the first unequal pair decides. If one list runs out while
     * every shared item matched, the longer list is greater, so [1, 2] < [1, 2, 0] and "1.2" sorts
     * below "1.2.0".
     */
    private fun <T : Comparable<T>> compareLists(list1: List<T>, list2: List<T>): Int {
        for (i in 0..max(list1.size, list2.size) - 1) {
            val item1: T? = list1.getOrNull(i)
            val item2: T? = list2.getOrNull(i)

            if (item1 == null || item2 == null) {
                if (item1 != null && item2 == null) {
                    return 1
                }
                if (item1 == null && item2 != null) {
                    return -1
                }
                continue
            }

            val comparison = item1.compareTo(item2)
            if (comparison != 0) {
                return comparison
            }
        }
        return 0
    }

    /**
     * Example: "1.0.0-rc.2" vs "1.0.0-rc.10" tie on [1, 0, 0]; then [rc, 2] vs [rc, 10] gives 2 <
     * 10, so the result is -1.
     */
    private fun compareParsedVersions(parsed1: ParsedVersion, parsed2: ParsedVersion): Int {
        // Сравниваем основные версии (x.y.z...)
        val versionComparison = compareLists(parsed1.versionParts, parsed2.versionParts)
        if (versionComparison != 0) {
            return versionComparison
        }

        // Сравниваем префиксы
        //   Версия с префиксом всегда считается меньше версии без префикса.
        return if (parsed1.preReleaseIdentifiers.isEmpty() && parsed2.preReleaseIdentifiers.isEmpty())  {
            0
        } else if (parsed1.preReleaseIdentifiers.isNotEmpty() && parsed2.preReleaseIdentifiers.isEmpty()) {
            -1
        } else if (parsed1.preReleaseIdentifiers.isEmpty() && parsed2.preReleaseIdentifiers.isNotEmpty()) {
            1
        } else compareLists(parsed1.preReleaseIdentifiers, parsed2.preReleaseIdentifiers)
    }

    /**
     * Any part that toInt rejects, including numbers too large for Int, becomes a string
     * identifier; "01" becomes numeric 1.
     */
    private fun parseIdentifiers(str: String): List<VersionIdentifier> {
        val parts = str.split(".")
        val result = parts.map { part ->
            try {
                VersionIdentifier.NumericIdentifier(part.toInt())
            } catch (e: Exception) {
                VersionIdentifier.StringIdentifier(part)
            }
        }
        return result
    }

    private class ParsedVersion(
        val versionParts: List<Int>, // x.y.z
        val preReleaseIdentifiers: List<VersionIdentifier> // -identificator1.identificator2.identificator3
    )

    private fun parseVersion(version: String): ParsedVersion {
        val mainAndRest = version.split("+", limit = 2)
        val main = mainAndRest[0]

        /**
         * Only the first "-" splits, so "1.0-beta-2" has the single identifier "beta-2";
         * "1.2.3-beta.2+b5" yields [1, 2, 3] and [beta, 2].
         */
        val preReleaseAndMeta = main.split("-", limit = 2)
        val versionPart = preReleaseAndMeta[0]

        val versionParts = parseVersionParts(versionPart)
        val preReleaseIdentifiers = if (preReleaseAndMeta.size > 1) {
            parseIdentifiers(preReleaseAndMeta[1])
        } else {
            listOf()
        }

        return ParsedVersion(versionParts, preReleaseIdentifiers)
    }

    private fun parseVersionParts(str: String): List<Int> {
        val parts = str.split(".")
        val result = parts.map { it.toInt() }
        if (result.isEmpty()) throw IllegalArgumentException()
        return result
    }
}
