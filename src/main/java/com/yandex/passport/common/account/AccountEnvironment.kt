/*
 * Maps account environments to fixed integer codes one through five; lookups scan entries linearly
 * by code.
 */
package com.yandex.passport.common.account

/**
 * Indicates environment of account relative to Yandex servers
 */
enum class AccountEnvironment(val value: Int) {
    PRODUCTION(1),

    TEAM_PRODUCTION(2),

    TESTING(3),

    TEAM_TESTING(4),

    RC(5);

    companion object {
        /**
         * An unknown code such as 6 throws IllegalStateException, while findByValue returns null.
         */
        fun requireByValue(value: Int): AccountEnvironment {
            return findByValue(value) ?: error("No environment for integer $value")
        }

        fun findByValue(value: Int): AccountEnvironment? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
