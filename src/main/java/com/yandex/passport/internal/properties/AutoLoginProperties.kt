/*
 * Holds auto-login settings and passes them between components as a Parcelable. The settings are
 * an account filter, a theme, an account mode, an optional message and a set-as-current flag.
 * writeToParcel writes the fields in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so both must change together. createDefault builds an instance whose filter
 * has no uid and the production environment. fromBundle pulls an instance out of a Bundle and
 * fails if none is stored.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountMode
import com.yandex.passport.internal.Environment2
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.util.ClassLoaderProvider

data class AutoLoginProperties(
    val filter: AccountsFilter,
    val theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM,
    val mode: AccountMode = AccountMode.ONE_OR_MORE_ACCOUNT,
    val message: String? = null,
    val setAsCurrent: Boolean = false
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        filter.writeToParcel(out, flags)
        out.writeString(theme.name)
        out.writeString(mode.name)
        out.writeString(message)
        // The flag is stored as the int 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (setAsCurrent) 1 else 0)
    }

    companion object {

        /**
         * @return [AutoLoginProperties] with a filter for the production environment
         */
        fun createDefault() =
            AutoLoginProperties(
                filter = AccountsFilter.Builder()
                    .setUid(null)
                    .apply { setEnvironment(Environment2.PRODUCTION) }
                    .build()
            )

        @JvmField
        val CREATOR: Parcelable.Creator<AutoLoginProperties> = Creator()

        /**
         * Reads [AutoLoginProperties] from bundle, throws if they are absent.
         */
        fun fromBundle(bundle: Bundle): AutoLoginProperties {
            // The class loader is set before getParcelable so the bundle can rebuild this class
            // when it unparcels.
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return bundle.getParcelable("passport-auto-login-properties")
                ?: error("Bundle has no ${AutoLoginProperties::class.java.simpleName}")
        }
    }

    class Creator: Parcelable.Creator<AutoLoginProperties> {
        override fun createFromParcel(parcel: Parcel) = AutoLoginProperties(
            AccountsFilter.CREATOR.createFromParcel(parcel),
            PassportTheme.valueOf(parcel.readString()!!),
            AccountMode.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<AutoLoginProperties?> = arrayOfNulls(size)
    }
}
