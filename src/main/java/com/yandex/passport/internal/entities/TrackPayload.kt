/*
 * Wraps a string-to-string map so it can cross Android parcels. writeToParcel writes the entry
 * count followed by alternating key and value strings, and TrackPayloadCreator reads that same
 * layout back.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class TrackPayload(
    val payload: Map<String, String>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(payload.size)
        for ((key, value) in payload) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<TrackPayload> = TrackPayloadCreator()
    }

    internal class TrackPayloadCreator : Parcelable.Creator<TrackPayload> {
        override fun createFromParcel(parcel: Parcel): TrackPayload {
            val size = parcel.readInt()
            // LinkedHashMap keeps entries in parcel order, and a repeated key keeps only its last
            // value; for example, a count of 2 with pairs (a,1),(a,2) yields {a=2}.
            val map = LinkedHashMap<String?, String?>(size)
            for (i in 0 until size) {
                map.put(parcel.readString(), parcel.readString())
            }
            @Suppress("UNCHECKED_CAST")
            return TrackPayload(map as Map<String, String>)
        }

        override fun newArray(size: Int): Array<TrackPayload?> = arrayOfNulls(size)
    }
}
