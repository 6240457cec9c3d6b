/*
 * Models the credentials an operation can carry: unspecified, explicitly empty, or provided
 * ClientCredentials. The two singletons parcel themselves by hand, while Provided relies on
 * @Parcelize.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed interface Credentials : Parcelable {

    object Unspecified : Credentials {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one placeholder int so the parcel has content, which createFromParcel reads
            // back to keep reading and writing symmetric.
            dest.writeInt(1) // dummy
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unspecified> = object : Parcelable.Creator<Unspecified> {
            override fun createFromParcel(source: Parcel): Unspecified {
                source.readInt() // dummy
                // Returns the existing singleton, so unparcelled values stay identical to
                // Unspecified.
                return Unspecified
            }

            override fun newArray(size: Int): Array<Unspecified?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same parcelling scheme as Unspecified but is a separate singleton, so empty
     * credentials stay distinct from unspecified ones.
     */
    object Empty : Credentials {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1) // dummy
        }

        override fun describeContents(): Int {
            return 0
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Empty> = object : Parcelable.Creator<Empty> {
            override fun createFromParcel(source: Parcel): Empty {
                source.readInt() // dummy
                return Empty
            }

            override fun newArray(size: Int): Array<Empty?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Credentials are explicitly provided.
     */
    @Parcelize
    data class Provided(val clientCredentials: ClientCredentials) : Credentials
}
