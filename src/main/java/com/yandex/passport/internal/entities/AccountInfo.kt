package com.yandex.passport.internal.entities

import com.yandex.passport.internal.account.MasterAccount

/**
 * What is shown and filtered of a member account: its own [uid], the uid of its master account
 * ([passportUid]), its type and how it looks.
 */
data class AccountInfo(
    val uid: Uid,
    val passportUid: Uid?,
    val name: String,
    val accountType: AccountType,
    val displayName: String?,
    val socialProvider: String?,
    val avatarUrl: String?,
    val email: String?,
    val attributes: List<String>,
) {
    /** The uid of the account it is a member of (its own uid where it stands alone). */
    val masterUid: Uid
        get() = passportUid ?: uid

    /** The name the account chooser shows under its public name. */
    val displayLogin: String
        get() = name

    val publicName: String?
        get() = displayName

    /** A member account carries no phone number of its own. */
    val phoneNumber: String
        get() = ""

    /** The names of the badges assigned to it: its attributes. */
    val badges: Set<String>
        get() = attributes.toSet()

    companion object {
        fun from(account: MasterAccount) = AccountInfo(
            account.uid,
            account.optionalUid,
            account.name,
            AccountType.valueOf(account.accountType.name),
            account.displayName,
            account.socialProviderCode,
            account.avatarUrl,
            account.email,
            if (account.hasPlus) listOf("has_plus") else emptyList(),
        )
    }
}
