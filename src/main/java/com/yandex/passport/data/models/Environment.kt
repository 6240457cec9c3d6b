package com.yandex.passport.data.models

/**
 * The environment as the network layer sees it: which backend a request goes to. The ids are the
 * integer codes of the account environments.
 */
enum class Environment(val id: Int) {
    PRODUCTION(1),
    TEAM_PRODUCTION(2),
    TESTING(3),
    TEAM_TESTING(4),
    RC(5);

    val isTeam: Boolean
        get() = this == TEAM_PRODUCTION || this == TEAM_TESTING

    companion object {
        @JvmStatic
        fun fromId(id: Int): Environment =
            entries.firstOrNull { it.id == id } ?: throw IllegalArgumentException("Unknown environment: $id")
    }
}

typealias Environment2 = Environment
