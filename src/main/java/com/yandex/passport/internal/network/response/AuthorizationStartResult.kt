package com.yandex.passport.internal.network.response

import com.yandex.passport.internal.entities.AccountType

/**
 * The backend's answer to the first step of a sign-in by login: the track it opened, whether the
 * login can sign in or register, how it may sign in, and what the account shows of itself.
 */
data class AuthorizationStartResult(
    val canAuthorize: Boolean,
    val canRegister: Boolean,
    val trackId: String?,
    val authMethods: List<AuthMethod>,
    val errors: List<String>?,
    val phoneNumber: String?,
    val maskedLogin: String?,
    val accountType: AccountType?,
    val magicLinkEmail: String?,
    val maskedPhoneNumber: String?,
)
