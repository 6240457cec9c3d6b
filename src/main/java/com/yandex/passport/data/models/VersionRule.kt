/*
 * Pairs a version string with a Sign, either EQUAL or GREATER_OR_EQUAL.
 */
package com.yandex.passport.data.models

data class VersionRule(val sign: Sign, val version: String) {
    enum class Sign { EQUAL, GREATER_OR_EQUAL }
}
