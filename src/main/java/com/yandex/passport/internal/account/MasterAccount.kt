package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash

/**
 * Аккаунт.
 */
interface MasterAccount :
    AccountProvider,
    Parcelable {
    /**
     * Системный объект [Account] для этого аккаунта.
     */
    val account: Account

    /**
     * UID для этого аккаунта.
     */
    val uid: Uid

    /** The uid the same account has wherever it is found. */
    val commonUid: Uid
        get() = uid

    val optionalUid: Uid?

    /** The number of [uid]. */
    val uidValue: Long
        get() = uid.value

    /** The location the backend gave the account, 0 when it gave none. */
    val locationId: Long
        get() = userInfo.locationId ?: 0L

    val rawUid: String

    /** The name the bouncer's lists of children key this account by (AccountsMiddleware: its name). */
    val uidString: String
        get() = name

    /** Whether the account may be listed among another account's children: a child account. */
    val hasChildren: Boolean
        get() = isChild

    /** The bouncer's sort priority; the library stores none, so every account has the same. */
    val priority: Int
        get() = 0

    /** The bouncer's order of last use; the library stores none, so every account has the same. */
    val lastUsedOrder: Long
        get() = 0L

    /** The account's master (parent) uid, where it is a member account: its [optionalUid]. */
    val masterUid: Uid?
        get() = optionalUid

    /** The location the account was signed in at, that its member sign-in asks from: [locationId]. */
    val timestamp: Long
        get() = locationId

    /** Whether the account's master token is no longer valid. */
    val isInvalid: Boolean
        get() = masterToken.isInvalid

    /** The first name from the account's user info. */
    val firstName: String?
        get() = userInfo.firstName

    /**
     * [MasterToken] этого аккаунта.
     */
    val masterToken: MasterToken

    val isOfflineCapable: Boolean

    val extraData: Map<*, *>

    val socialToken: String?

    val partitions: Partitions

    val userInfo: UserInfo

    /**
     * Системное имя аккаунта ([account] name).
     */
    val name: String

    val publicName: String?

    val hasPlus: Boolean

    val isChild: Boolean

    val primaryDisplayName: String?

    val displayName: String?

    val isPhonish: Boolean

    val socialProviderCode: String?

    val trackId: String?

    val stash: Stash

    val expiryTimestamp: Long

    val avatarUrl: String?

    val creationTimestamp: Long

    val email: String?

    val phoneNumber: String?

    val displayLogin: String?

    val login: String

    val unencryptedToken: String?

    val passportToken: String?

    val type: Int

    fun toAccountRow(): AccountRow

    val lastSyncTime: Long

    val fullName: String?

    /**
     * Является ли этот аккаунт социальным.
     */
    val isSocial: Boolean

    /**
     * Является ли этот аккаунт yandexoid
     * (`true`, если [type] == 10, иначе `false`).
     */
    val isYandexoid: Boolean
        get() = type == 10

    /**
     * Является ли этот аккаунт получастичной авторизации
     * (`true`, если [type] == 5, иначе `false`).
     */
    val isLite: Boolean
        get() = type == 5

    /**
     * Является ли этот аккаунт почтовым ящиком
     * (`true`, если [type] == 12, иначе `false`).
     */
    val isMailish: Boolean
        get() = type == 12

    /**
     * Является ли этот аккаунт PDD
     * (`true`, если [type] == 7, иначе `false`).
     */
    val isPdd: Boolean
        get() = type == 7

    val upgradeStatus: UpgradeStatus

    val isSynced: Boolean

    object MasterAccountCompanion {
        private const val KEY = "master-account"
        private const val KEY_ARRAY = "master-accounts"

        fun fromBundle(bundle: Bundle): MasterAccount {
            // From API 33 the typed overload is used, and the untyped one is deprecated there.
            // Both read the same KEY entry.
            val parcelable = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY, MasterAccount::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<MasterAccount>(KEY)
            }
            // Both a missing key and a stored null end up here, so callers that may lack the
            // account should use fromBundleOrNull.
            return parcelable ?: throw IllegalStateException("can't get required parcelable $KEY")
        }

        fun fromBundleOrNull(bundle: Bundle): MasterAccount? {
            // This only checks that the key exists. A key mapped to null still reaches fromBundle
            // and throws.
            return if (bundle.containsKey(KEY)) fromBundle(bundle) else null
        }

        fun toBundle(masterAccount: MasterAccount): Bundle {
            return bundleOf(KEY to masterAccount)
        }

        fun toAccountsBundle(masterAccounts: List<MasterAccount>): Bundle {
            // The list is copied into an ArrayList, which is Serializable and so a value type
            // bundleOf accepts. An arbitrary List may not be.
            return bundleOf(KEY_ARRAY to ArrayList(masterAccounts))
        }
    }

    val accountType: AccountType

    /**
     * Конфигурация социальной сети по [socialProviderCode], если он задан.
     */
    val socialConfiguration: PassportSocialConfiguration?
        get() = socialProviderCode?.let { SocialConfiguration.fromProviderCode(it) }

    /**
     * `true`, если [type] == 1, иначе `false`.
     */
    val isAuthorized: Boolean
        get() = type == 1

    /** Whether this account's master token also carries its master uid (a member's primary account). */
    val isPrimary: Boolean
        get() = userInfo.hasMasterToken

    /** What the library tells its callers about this account. */
    fun toPassportAccount(): PassportAccountImpl = PassportAccountImpl(
        uid, displayName, userInfo.firstName, userInfo.lastName, avatarUrl, email, login, accountType, hasPlus, isYandexoid,
    )
}
