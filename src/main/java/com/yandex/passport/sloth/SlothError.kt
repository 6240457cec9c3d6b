/*
 * Wraps one error code from the web flow and classifies it. parseList splits a comma-separated
 * parameter into codes.
 */
package com.yandex.passport.sloth

internal data class SlothError(val value: String) {

    fun isWrongWay(): Boolean = value.lowercase() in wrongWayErrorCodes

    fun isLostConnection(): Boolean = value == "lost_connection"

    companion object Parser {

        private val wrongWayErrorCodes = setOf("2fa.ya_team_wrong_way")

        /**
         * For example, "a, b" gives SlothError(a) and SlothError(b) after trimming.
         */
        fun parseList(value: String): List<SlothError> =
            value.split(",").map { SlothError(it.trim()) }
    }
}
