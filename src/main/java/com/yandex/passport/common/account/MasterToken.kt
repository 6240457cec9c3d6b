/*
 * Holds a possibly null master token string that can travel through Android Parcels. fromString
 * turns empty or "-" input into null, valueOrDash turns null back into "-", and isInvalid treats
 * null, "-" and a sentinel string as unusable. Equality and hashing depend only on the stored
 * value.
 */
package com.yandex.passport.common.account

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.exception.InvalidTokenException

class MasterToken(
    internal val value: String?
) : Parcelable {

    /**
     * Throws InvalidTokenException only for null; "-" and the sentinel string are returned
     * unchanged.
     */
    val valueOrThrow: String
        get() = value ?: throw InvalidTokenException()

    /**
     * "-" stands in for null; fromString() maps "-" back to null.
     */
    val valueOrDash: String
        get() = value ?: "-"

    /**
     * fromString() never stores "-", but the constructor can, so "-" is still checked.
     */
    val isInvalid: Boolean
        get() = value == null || value == "invalid_master_token" || value == "-"

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MasterToken) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MasterToken(value=$value)"
    }

    /**
     * writeString and readString both accept null, so a null value survives parceling and
     * createFromParcel rebuilds it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    class MasterTokenCreator : Parcelable.Creator<MasterToken> {
        override fun createFromParcel(parcel: Parcel): MasterToken {
            return MasterToken(parcel.readString())
        }

        override fun newArray(size: Int): Array<MasterToken?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterToken> = MasterTokenCreator()

        /** Empty and "-" values become a null token value. */
        @JvmStatic
        fun fromString(s: String?) = MasterToken(
            if (s != null && s.isNotEmpty() && s != "-") s else null
        )
    }
}
