package com.yandex.passport.internal

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell

/**
 * An account as the library keeps it: the system account name, the uid, the master token, the
 * user info the backend gave for it and its stash. Everything else is read from those.
 */
data class ModernAccount(
    override val name: String,
    override val uid: Uid,
    override val masterToken: MasterToken,
    override val userInfo: UserInfo,
    override val stash: Stash,
    val legacyExtraDataBody: String? = null,
) : MasterAccount {

    /** The data the older library kept with this account. */
    val apiError: ApiError
        get() = ApiError(legacyExtraDataBody)

    val accountUid: Uid
        get() = uid

    override fun getAccountInfo(): Uid = uid

    override val account: Account
        get() = Account(name, AccountRow.ACCOUNT_TYPE)

    override val optionalUid: Uid?
        get() = userInfo.muidValue?.takeIf { it > 0 }?.let { Uid.create(uid.environment, it) }

    override val rawUid: String
        get() = uid.toSerialized()

    override val isOfflineCapable: Boolean
        get() = !masterToken.isInvalid

    override val extraData: Map<*, *>
        get() = emptyMap<String, String>()

    override val socialToken: String?
        get() = stash[StashCell.MAILISH_SOCIAL_CODE]

    override val partitions: Partitions
        get() = userInfo.partitions

    /** The name the account's row shows: the backend's public name, else the first and last name, else the display name. */
    override val publicName: String?
        get() = userInfo.publicName ?: listOfNotNull(userInfo.firstName, userInfo.lastName).joinToString(" ").ifEmpty { userInfo.displayName }

    override val hasPlus: Boolean
        get() = userInfo.hasPlus

    override val isChild: Boolean
        get() = userInfo.isChild

    override val primaryDisplayName: String?
        get() = userInfo.displayName

    override val displayName: String?
        get() = userInfo.publicName ?: userInfo.displayName

    override val isPhonish: Boolean
        get() = type == 10

    override val socialProviderCode: String?
        get() = userInfo.socialProviderCode

    override val trackId: String?
        get() = null

    override val expiryTimestamp: Long
        get() = 0L

    override val avatarUrl: String?
        get() = userInfo.avatarUrl?.takeUnless { userInfo.isAvatarEmpty }

    override val creationTimestamp: Long
        get() = userInfo.xTokenIssuedAt * 1000L

    override val email: String?
        get() = userInfo.nativeDefaultEmail

    override val phoneNumber: String?
        get() = userInfo.phoneNumber

    override val displayLogin: String?
        get() = userInfo.displayLogin

    override val login: String
        get() = userInfo.normalizedDisplayLogin ?: userInfo.displayLogin ?: name

    override val unencryptedToken: String?
        get() = masterToken.value

    override val passportToken: String?
        get() = masterToken.value

    override val type: Int
        get() = userInfo.primaryAliasType

    override fun toAccountRow(): AccountRow = AccountRow(
        name = name,
        token = masterToken.value,
        uid = uid.toSerialized(),
        userInfoBody = userInfo.body,
        userInfoMeta = UserInfo.formatTimestamp(userInfo.retrievalTime, userInfo.eTag),
        stashBody = stash.toJson(),
        legacyAccountType = null,
        legacyAffinity = null,
        legacyExtraDataBody = legacyExtraDataBody,
    )

    override val lastSyncTime: Long
        get() = userInfo.retrievalTime.toMillis()

    override val fullName: String?
        get() = listOfNotNull(userInfo.firstName, userInfo.lastName).joinToString(" ").takeIf { it.isNotEmpty() }

    override val isSocial: Boolean
        get() = type == 6

    override val upgradeStatus: UpgradeStatus
        get() = stash[StashCell.UPGRADE_STATUS]?.toIntOrNull()?.let { UpgradeStatus.entries.getOrNull(it) }
            ?: UpgradeStatus.NOT_NEEDED

    override val isSynced: Boolean
        get() = userInfo.retrievalTime.toMillis() > 0

    override val accountType: AccountType
        get() = AccountType.fromUserInfo(userInfo)

    /** The account's linkage with its other accounts, as last stored in its stash. */
    val linkage: Linkage
        get() = Linkage.deserialize(stash[StashCell.PASSPORT_LINKAGE])

    /** The package of the application the account was added for; a modern account keeps none. */
    val authorizedClient: String?
        get() = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(toAccountRow(), flags)
    }

    companion object {

        /**
         * A new account for [environment]: its uid is the one in the user info, and its name the
         * login the user info gives (or [name] when one is given).
         */
        @JvmStatic
        fun create(
            environment: Environment,
            masterToken: MasterToken,
            userInfo: UserInfo,
            stash: Stash,
            name: String?,
        ): ModernAccount {
            val uid = Uid.create(environment, userInfo.uidValue)
            val accountName = name ?: userInfo.normalizedDisplayLogin ?: userInfo.displayLogin
                ?: userInfo.displayName.takeIf { it.isNotEmpty() } ?: uid.value.toString()
            return ModernAccount(accountName, uid, masterToken, userInfo, stash)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ModernAccount> = object : Parcelable.Creator<ModernAccount> {
            override fun createFromParcel(parcel: Parcel): ModernAccount {
                val row = parcel.readParcelable<AccountRow>(AccountRow::class.java.classLoader)!!
                return row.toAccount() as ModernAccount
            }

            override fun newArray(size: Int): Array<ModernAccount?> = arrayOfNulls(size)
        }
    }
}
