/*
 * Holds the decoded arguments for storing a phone number; phoneNumber has no default, so its key
 * is required.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class StorePhoneNumberData(
    val phoneNumber: String,
) {
    companion object
}
