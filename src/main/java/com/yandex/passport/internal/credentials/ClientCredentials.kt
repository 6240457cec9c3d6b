package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable

/**
 * The client id and secret an application is registered with at the backend, in the form the host
 * gave them (they stay as given: nothing here decodes them).
 */
data class ClientCredentials(
    val clientId: String,
    val clientSecret: String,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(clientId)
        out.writeString(clientSecret)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientCredentials> = object : Parcelable.Creator<ClientCredentials> {
            override fun createFromParcel(parcel: Parcel) = ClientCredentials(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<ClientCredentials?> = arrayOfNulls(size)
        }
    }
}

/** The credentials of the library itself for an environment: the client its master tokens belong to. */
typealias MasterCredentials = ClientCredentials

/** Credentials as the host hands them to the library, both values in their encrypted form. */
data class Credentials2(
    override val encryptedId: String,
    override val encryptedSecret: String,
) : com.yandex.passport.api.Credentials
