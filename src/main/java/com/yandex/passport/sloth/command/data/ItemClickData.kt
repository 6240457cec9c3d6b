/*
 * Serializable command payload that names the clicked item by a required string.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
data class ItemClickData(
    val item: String
) {
    companion object
}
