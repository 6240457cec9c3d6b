package com.yandex.passport.api

import com.yandex.passport.internal.Environment

/**
 * The environments a host can name: the public ones, the team ones, and their testing stands.
 */
enum class PassportEnvironment(override val code: Int) : UidValue {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    fun toEnvironment(): Environment = Environment.from(code)

    companion object {
        /**
         * Throws IllegalArgumentException for a code no constant has.
         */
        fun from(environment: UidValue): PassportEnvironment =
            entries.firstOrNull { it.code == environment.code }
                ?: throw IllegalArgumentException("Unknown environment code ${environment.code}")
    }
}
