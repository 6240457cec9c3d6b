/*
 * Wraps a single account Uid so it can travel between Android components as a Parcelable, with
 * value equality based on that Uid alone.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.entities.Uid

class SelectAccountParams(val uid: Uid) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two instances with equal uid are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectAccountParams) return false

        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        return uid.hashCode()
    }

    override fun toString(): String {
        return "SelectAccountParams(uid=$uid)"
    }

    /**
     * The parcel holds only the Uid's own encoding, so createFromParcel must read it back with
     * Uid.CREATOR from the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uid.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectAccountParams> {
            override fun createFromParcel(parcelIn: Parcel) = SelectAccountParams(
                uid = Uid.CREATOR.createFromParcel(parcelIn)
            )

            override fun newArray(size: Int) = arrayOfNulls<SelectAccountParams>(size)
        }
    }
}
