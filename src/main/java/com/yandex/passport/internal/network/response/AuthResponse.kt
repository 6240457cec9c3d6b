package com.yandex.passport.internal.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The backend's answer when an application asks for an account's permissions (the AuthSdk
 * consent): the request it opened, the asking application's title, icon and scopes, the scopes
 * already granted and those now requested, and whether the user must confirm.
 */
@Parcelize
data class AuthResponse(
    val requestId: String,
    val title: String?,
    val iconUrl: String?,
    val clientScopes: List<ScopeGroup>,
    val isConfirmationRequired: Boolean,
    val grantedScopes: List<ScopeGroup>,
    val requestedScopes: List<ScopeGroup>,
) : Parcelable {

    /** The scopes of one group, under the group's title. */
    @Parcelize
    data class ScopeGroup(val title: String, val items: List<ScopeItem>) : Parcelable

    /** One scope: its title and its code. */
    @Parcelize
    data class ScopeItem(val title: String, val key: String) : Parcelable
}
