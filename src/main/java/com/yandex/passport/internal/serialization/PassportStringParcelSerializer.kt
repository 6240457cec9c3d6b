/*
 * Carries a nullable StringValues through a parcel as one nullable string, so a written null reads
 * back as null and any other string is wrapped again.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.StringValues

/**
 * Serialize / parse nullable [StringValues] fields as plain strings.
 */
internal object PassportStringParcelSerializer {

    fun StringValues?.writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.value)
    }

    fun readFromParcel(parcel: Parcel): StringValues? {
        val value = parcel.readString()
        return if (value != null) StringValues(value) else null
    }
}
