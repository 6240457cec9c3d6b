/*
 * Bundles a theme, an account uid, two strings and a force-show flag into an immutable Parcelable
 * value with field-by-field equality. writeToParcel and CREATOR form a pair that must keep the
 * same field order. fromBundle pulls an instance out of a Bundle stored under a private key,
 * choosing the typed or the deprecated lookup by platform version.
 */
package com.yandex.passport.internal.properties

import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid

internal class ManagingPlusDevicesProperties(
    val theme: PassportTheme,
    val uid: Uid,
    val service: String,
    val brand: String,
    val isForceShowManagingPlusDevices: Boolean
) : Parcelable {

    /**
     * Compares all five fields, and hashCode combines the same fields, so equal instances hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManagingPlusDevicesProperties) return false
        if (theme != other.theme) return false
        if (uid != other.uid) return false
        if (service != other.service) return false
        if (brand != other.brand) return false
        return isForceShowManagingPlusDevices == other.isForceShowManagingPlusDevices
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + service.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + isForceShowManagingPlusDevices.hashCode()
        return result
    }

    override fun toString(): String {
        return "ManagingPlusDevicesProperties(" +
            "theme=$theme, " +
            "uid=$uid, " +
            "service=$service, " +
            "brand=$brand, " +
            "isForceShowManagingPlusDevices=$isForceShowManagingPlusDevices" +
            ")"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the theme name, uid, service, brand, then the flag as 1 or 0. Unlike
     * LogoutProperties, the theme comes before the uid, and CREATOR must mirror this order
     * exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(theme.name)
        uid.writeToParcel(out, flags)
        out.writeString(service)
        out.writeString(brand)
        out.writeInt(if (isForceShowManagingPlusDevices) 1 else 0)
    }

    internal companion object {
        private const val PASSPORT_MANAGING_PLUS_DEVICES_PROPERTIES_KEY = "key_managing_plus_devices_properties"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ManagingPlusDevicesProperties> {
            override fun createFromParcel(parcel: Parcel): ManagingPlusDevicesProperties {
                // The arguments are positional, so their order must match both the constructor and
                // writeToParcel. Service and brand are read with !! because the constructor takes
                // non-null strings.
                return ManagingPlusDevicesProperties(
                    PassportTheme.valueOf(parcel.readString()!!),
                    Uid.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ManagingPlusDevicesProperties?> {
                return arrayOfNulls(size)
            }
        }

        fun fromBundle(bundle: Bundle): ManagingPlusDevicesProperties {
            // On API 33 (TIRAMISU) and newer the typed getParcelable overload is used; older
            // versions fall back to the untyped one.
            val parcelable: ManagingPlusDevicesProperties? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(
                    PASSPORT_MANAGING_PLUS_DEVICES_PROPERTIES_KEY,
                    ManagingPlusDevicesProperties::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable(PASSPORT_MANAGING_PLUS_DEVICES_PROPERTIES_KEY)
            }
            // A missing entry throws IllegalStateException with the key in its message.
            return checkNotNull(parcelable) {
                "can't get required parcelable $PASSPORT_MANAGING_PLUS_DEVICES_PROPERTIES_KEY"
            }
        }
    }
}
