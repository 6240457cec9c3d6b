/*
 * Holds an account filter, theme, optional uid, application name and optional client id, and moves
 * them through a Parcel. writeToParcel and the nested creator must keep the same field order, and
 * fromBundle reads an instance back from a Bundle under a fixed key.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider

data class SocialApplicationBindProperties(
    val filter: AccountsFilter,
    val theme: PassportTheme,
    val uid: Uid?,
    val applicationName: String,
    val clientId: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The theme is written as its enum name, so createFromParcel rebuilds it with valueOf.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        filter.writeToParcel(out, flags)
        out.writeString(theme.name)
        // An int flag marks whether a uid follows; for a null uid only 0 is written, and the
        // reader then takes the next string as applicationName.
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            uid.writeToParcel(out, flags)
        }
        out.writeString(applicationName)
        out.writeString(clientId)
    }

    class SocialApplicationBindPropertiesCreator : Parcelable.Creator<SocialApplicationBindProperties> {
        override fun createFromParcel(parcel: Parcel): SocialApplicationBindProperties {
            return SocialApplicationBindProperties(
                filter = AccountsFilter.CREATOR.createFromParcel(parcel),
                theme = PassportTheme.valueOf(parcel.readString() as String),
                uid = if (parcel.readInt() == 0) {
                    null
                } else {
                    Uid.CREATOR.createFromParcel(parcel)
                },
                applicationName = parcel.readString() as String,
                clientId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialApplicationBindProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialApplicationBindProperties> = SocialApplicationBindPropertiesCreator()

        fun fromBundle(bundle: Bundle): SocialApplicationBindProperties {
            // Set before getParcelable so nested parcelable types can be loaded; a missing entry
            // makes error throw IllegalStateException.
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return bundle.getParcelable("passport-application-bind-properties")
                ?: error("Bundle has no ${SocialApplicationBindProperties::class.java.simpleName}")
        }
    }
}
