/*
 * Carries an optional phone number, email, first name and last name for turbo authorization as a
 * parcelable data class. The secondary constructor copies the four fields from any
 * TurboAuthParamsSource, and the parcel format is those four nullable strings in declaration
 * order.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.TurboAuthParamsSource

data class TurboAuthParams(
    override val phoneNumber: String?,
    override val email: String?,
    override val firstName: String?,
    override val lastName: String?
) : Parcelable, TurboAuthParamsSource {

    /**
     * Copies field by field, so the result is a new TurboAuthParams that equals another one
     * exactly when all four values match.
     */
    constructor(params: TurboAuthParamsSource) : this(
        phoneNumber = params.phoneNumber,
        email = params.email,
        firstName = params.firstName,
        lastName = params.lastName
    )

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel, because all four values are plain strings
     * and a swap would not be detected.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(phoneNumber)
        out.writeString(email)
        out.writeString(firstName)
        out.writeString(lastName)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TurboAuthParams> = TurboAuthParamsCreator()
    }

    internal class TurboAuthParamsCreator : Parcelable.Creator<TurboAuthParams> {
        override fun createFromParcel(parcel: Parcel) = TurboAuthParams(
            phoneNumber = parcel.readString(),
            email = parcel.readString(),
            firstName = parcel.readString(),
            lastName = parcel.readString()
        )

        override fun newArray(size: Int): Array<TurboAuthParams?> = arrayOfNulls(size)
    }
}
