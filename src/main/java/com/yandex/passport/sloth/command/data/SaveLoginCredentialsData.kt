/*
 * Serializable credentials; login and password must be present and non-null, avatarUrl may be
 * null.
 */
package com.yandex.passport.sloth.command.data

import kotlinx.serialization.Serializable

@Serializable
internal data class SaveLoginCredentialsData(
    val login: String,
    val password: String,
    val avatarUrl: String?
)
