/*
 * Carries an account's uid, optional second uid, type, display name, login, token and avatar
 * across a Parcel. writeToParcel writes the fields in a fixed order, and ParcelableCreator reads
 * them back in that same order, so the two must change together. CREATOR is the field the Android
 * Parcel machinery looks up to rebuild instances.
 */
package com.yandex.passport.internal.account

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.entities.Uid

/**
 * Упакованные в Parcel данные аккаунта.
 */
class PassportAccount(
    val uid: Uid,
    val optionalUid: Uid?,
    private val accountType: AccountType,
    private val displayName: String?,
    private val login: String?,
    private val token: String?,
    private val avatarUrl: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        uid.writeToParcel(out, flags)
        // The int 0 or 1 tells the reader whether an optionalUid follows.
        if (optionalUid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            optionalUid.writeToParcel(out, flags)
        }
        // The enum travels by its name; reading it back uses valueOf, which throws for a name
        // AccountType lacks.
        out.writeString(accountType.name)
        out.writeString(displayName)
        out.writeString(login)
        out.writeString(token)
        out.writeString(avatarUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportAccount> = ParcelableCreator()
    }

    class ParcelableCreator : Parcelable.Creator<PassportAccount> {
        override fun createFromParcel(parcel: Parcel): PassportAccount {
            return PassportAccount(
                uid = Uid.CREATOR.createFromParcel(parcel),
                optionalUid = if (parcel.readInt() == 0) null else Uid.CREATOR.createFromParcel(parcel),
                accountType = AccountType.valueOf(parcel.readString()!!),
                displayName = parcel.readString(),
                login = parcel.readString(),
                token = parcel.readString(),
                avatarUrl = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PassportAccount?> {
            return arrayOfNulls(size)
        }
    }
}
