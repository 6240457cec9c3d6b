/*
 * Writes a Duration to a Parcel as its millisecond Long and reads that Long back into one.
 */
package com.yandex.passport.common.time

import android.os.Parcel

object DurationParceler {

    fun writeToParcel(d: Duration, parcel: Parcel, flags: Int) {
        parcel.writeLong(d.toMillis())
    }

    fun readFromParcel(parcel: Parcel): Duration {
        return Duration(ms = parcel.readLong())
    }
}
