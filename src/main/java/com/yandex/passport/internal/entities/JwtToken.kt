/*
 * Holds a JWT string with its expiresIn value and makes it Parcelable. writeToParcel writes the
 * string and then the long, and createFromParcel must read them back in that same order.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

data class JwtToken(
    val value: String,
    private val expiresIn: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeLong(expiresIn)
    }

    companion object CREATOR : Parcelable.Creator<JwtToken> {
        override fun createFromParcel(parcel: Parcel) = JwtToken(parcel.readString()!!, parcel.readLong())

        override fun newArray(size: Int): Array<JwtToken?> {
            return arrayOfNulls(size)
        }
    }
}
