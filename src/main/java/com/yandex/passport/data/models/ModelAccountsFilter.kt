package com.yandex.passport.data.models

import kotlinx.serialization.Serializable

/**
 * The account filter of the backend's config: the listed uids are the only ones shown (INCLUDE) or
 * are hidden (EXCLUDE).
 */
@Serializable
data class ModelAccountsFilter(val type: Type, val uids: List<Long>) {
    @Serializable
    enum class Type {
        INCLUDE,
        EXCLUDE,
    }
}
