package com.yandex.passport.api

import android.os.Parcel
import android.os.Parcelable

/**
 * Name of one account partition.
 */
data class PartitionId(val value: String) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PartitionId> {
            override fun createFromParcel(parcel: Parcel): PartitionId = PartitionId(parcel.readString()!!)

            override fun newArray(size: Int): Array<PartitionId?> = arrayOfNulls(size)
        }
    }
}
