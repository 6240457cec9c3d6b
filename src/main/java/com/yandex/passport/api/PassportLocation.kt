/*
 * Wraps one Long as a value that can be parcelled and serialized. Equality, hashing and the string
 * form depend only on that value, and the parcel carries just that one long.
 */
package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
public class PassportLocation(public val value: Long) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PassportLocation) return false

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "PassportLocation(value=$value)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PassportLocation> = object : Parcelable.Creator<PassportLocation> {
            // Reads the single long back in the same order writeToParcel wrote it.
            override fun createFromParcel(parcel: Parcel) = PassportLocation(parcel.readLong())

            override fun newArray(size: Int) = arrayOfNulls<PassportLocation?>(size)
        }
    }
}
