package com.yandex.passport.internal

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash

/**
 * One stored account as the accounts table (and the system account's user data) keeps it: the
 * account name, the master token, the serialized uid, the user info body and its meta
 * ("seconds:eTag"), the stash, and the data of accounts written by the legacy library.
 */
data class AccountRow(
    val name: String,
    val token: String?,
    val uid: String?,
    val userInfoBody: String?,
    val userInfoMeta: String?,
    val stashBody: String?,
    val legacyAccountType: String?,
    val legacyAffinity: String?,
    val legacyExtraDataBody: String?,
) : Parcelable {

    val account: Account
        get() = Account(name, ACCOUNT_TYPE)

    /** The account this row holds, or null when the row lacks a uid or user info. */
    val masterAccount: MasterAccount?
        get() = toAccount()

    fun toAccount(): MasterAccount? {
        val uid = uid?.let { Uid.parse(it) } ?: return null
        val body = userInfoBody ?: return null
        val userInfo = try {
            UserInfo.deserializeWithTimestamp(body, userInfoMeta)
        } catch (e: Exception) {
            return null
        }
        return ModernAccount(name, uid, MasterToken.fromString(token), userInfo, Stash.fromJson(stashBody), legacyExtraDataBody)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(token)
        out.writeString(uid)
        out.writeString(userInfoBody)
        out.writeString(userInfoMeta)
        out.writeString(stashBody)
        out.writeString(legacyAccountType)
        out.writeString(legacyAffinity)
        out.writeString(legacyExtraDataBody)
    }

    companion object {
        /** The system account type the library's accounts are kept under. */
        const val ACCOUNT_TYPE = "com.yandex.passport"

        @JvmField
        val CREATOR: Parcelable.Creator<AccountRow> = object : Parcelable.Creator<AccountRow> {
            override fun createFromParcel(parcel: Parcel) = AccountRow(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<AccountRow?> = arrayOfNulls(size)
        }
    }
}
