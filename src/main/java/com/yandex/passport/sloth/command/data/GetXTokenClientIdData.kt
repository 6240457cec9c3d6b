/*
 * Serializable command payload that carries a single login, which may be null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class GetXTokenClientIdData(
    val login: String?
) {
    companion object
}
