/*
 * Serializable command payload that carries one status value, which may be null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class ReadyData(
    val status: String?
) {
    companion object
}
