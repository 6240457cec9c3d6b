/*
 * Carries a nullable ApiStringValues through a parcel as one nullable string, so a written null
 * reads back as null and any other string is wrapped again.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.ApiStringValues

/**
 * Serialize / parse nullable [ApiStringValues] fields as plain strings.
 */
internal object ApiStringParcelSerializer {

    fun ApiStringValues?.writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.value)
    }

    fun readFromParcel(parcel: Parcel): ApiStringValues? {
        val value = parcel.readString()
        return if (value != null) ApiStringValues(value) else null
    }
}
