/*
 * Carries a silent push duration across a Parcel. writeToParcel writes a single long, and the
 * creator reads it back. Any new field must be written and read in the same order.
 */
package com.yandex.passport.internal.push

import android.os.Parcel
import android.os.Parcelable

/**
 * Properties of a silent push.
 *
 * @property durationMs duration in milliseconds
 */
data class SilentPushProperties(
    private val durationMs: Long
) : Parcelable {
    /**
     * Only a long is written and no file descriptors, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(durationMs)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SilentPushProperties> = SilentPushPropertiesCreator()
    }

    class SilentPushPropertiesCreator : Parcelable.Creator<SilentPushProperties> {
        override fun createFromParcel(parcel: Parcel): SilentPushProperties {
            return SilentPushProperties(parcel.readLong())
        }

        /**
         * Returns an array of nulls of the requested size for Parcelable typed array creation.
         */
        override fun newArray(size: Int): Array<SilentPushProperties?> = arrayOfNulls(size)
    }
}
