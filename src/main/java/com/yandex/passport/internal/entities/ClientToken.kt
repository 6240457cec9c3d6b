package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An OAuth token the backend issued to the client [decryptedClientId] for an account.
 */
data class ClientToken(
    val value: String,
    val decryptedClientId: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeString(decryptedClientId)
    }

    /** The token value is not printed: it is a credential. */
    override fun toString(): String = "ClientToken(clientId=$decryptedClientId)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientToken> = object : Parcelable.Creator<ClientToken> {
            override fun createFromParcel(parcel: Parcel) = ClientToken(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<ClientToken?> = arrayOfNulls(size)
        }
    }
}
