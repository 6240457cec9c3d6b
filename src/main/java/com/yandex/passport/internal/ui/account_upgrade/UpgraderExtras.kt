/*
 * Carries an account uid and a theme between components as a Parcelable, and reads that pair back
 * from a Bundle under KEY.
 */
package com.yandex.passport.internal.ui.account_upgrade

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

data class UpgraderExtras(
    val uid: Uid,
    val theme: PassportTheme
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The uid is written first and then the theme's enum name; createFromParcel must read them in
     * the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        uid.writeToParcel(parcel, flags)
        parcel.writeString(theme.name)
    }

    companion object {
        const val KEY = "key-upgrader-extras"

        @JvmField
        val CREATOR: Parcelable.Creator<UpgraderExtras> = object : Parcelable.Creator<UpgraderExtras> {
            override fun createFromParcel(parcel: Parcel): UpgraderExtras {
                // valueOf throws if the stored name matches no PassportTheme constant, and the !!
                // throws if the string read back is null.
                return UpgraderExtras(
                    uid = Uid.CREATOR.createFromParcel(parcel),
                    theme = PassportTheme.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<UpgraderExtras?> {
                return arrayOfNulls(size)
            }
        }

        fun fromBundle(bundle: Bundle): UpgraderExtras {
            // The class loader is set before reading so the Parcelable can be resolved; a missing
            // entry fails checkNotNull with IllegalStateException.
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return checkNotNull(bundle.getParcelable<UpgraderExtras>(KEY)) {
                "Bundle has no ${UpgraderExtras::class.java.simpleName}"
            }
        }
    }
}
