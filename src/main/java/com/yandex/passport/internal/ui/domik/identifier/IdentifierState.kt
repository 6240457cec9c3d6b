/*
 * Parcelable holder for the identifier screen's input: login, phone number, country code and
 * whether the entry is a phone number. writeToParcel and CREATOR must keep the same field order.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Parcel
import android.os.Parcelable

class IdentifierState(private val login: String?,
                      private val phoneNumber: String?,
                      private val countryCode: String?,
                      private val isPhoneNumber: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(login)
        out.writeString(phoneNumber)
        out.writeString(countryCode)
        // A Boolean is written as an Int, 1 for true and 0 for false; the reader treats any
        // non-zero as true.
        out.writeInt(if (isPhoneNumber) 1 else 0)
    }

    companion object {
        /**
         * Empty state has all strings null and isPhoneNumber false.
         */
        fun createEmpty(): IdentifierState {
            return IdentifierState(null, null, null, false)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IdentifierState> {
            override fun createFromParcel(parcel: Parcel): IdentifierState {
                // Reads in write order: login, phone number, country code, then the flag.
                return IdentifierState(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<IdentifierState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
