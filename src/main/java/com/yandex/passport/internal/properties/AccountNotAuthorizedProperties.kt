/*
 * Carries an account uid, a theme, an optional message and login properties as one Parcelable
 * value. The value can cross Android component boundaries. writeToParcel fixes a field order that
 * CREATOR.createFromParcel reads back in the same sequence. fromBundle pulls an instance out of a
 * Bundle by its key. createDefault builds a fixed production-environment instance without needing
 * any input.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.parcelize.parcelableCreator

class AccountNotAuthorizedProperties(
    val uid: Uid,
    val theme: PassportTheme,
    val message: String?,
    val loginProperties: LoginProperties,
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order here is the wire format: uid, theme name, message, then login properties.
     * createFromParcel must read in exactly this order or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        uid.writeToParcel(dest, flags)
        // The theme travels as its enum constant name. Renaming a constant makes
        // PassportTheme.valueOf throw when reading a parcel that carries the old name.
        dest.writeString(theme.name)
        dest.writeString(message)
        loginProperties.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountNotAuthorizedProperties) return false

        if (uid != other.uid) return false
        if (theme != other.theme) return false
        if (message != other.message) return false
        if (loginProperties != other.loginProperties) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold over the same four fields that equals compares, so equal
     * instances hash alike. A null message contributes 0.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + loginProperties.hashCode()
        return result
    }

    override fun toString(): String {
        return "AccountNotAuthorizedProperties(uid=$uid, theme=$theme, message=$message, loginProperties=$loginProperties)"
    }



    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountNotAuthorizedProperties> =
            object : Parcelable.Creator<AccountNotAuthorizedProperties> {
                override fun createFromParcel(parcel: Parcel): AccountNotAuthorizedProperties {
                    return AccountNotAuthorizedProperties(
                        uid = Uid.CREATOR.createFromParcel(parcel),
                        theme = parcel.readString()!!.let { PassportTheme.valueOf(it) },
                        message = parcel.readString(),
                        loginProperties = parcelableCreator<LoginProperties>().createFromParcel(parcel),
                    )
                }

                override fun newArray(size: Int): Array<AccountNotAuthorizedProperties?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Installs the class loader before reading, since getParcelable needs it to resolve the
         * nested custom Parcelable classes. A missing key, or a key holding null, ends in
         * IllegalStateException instead of a null result.
         */
        fun fromBundle(bundle: Bundle): AccountNotAuthorizedProperties {
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return bundle.getParcelable("account-not-authorized-properties")
                ?: throw IllegalStateException("no account-not-authorized-properties key in bundle")
        }

        /**
         * Fixed values: uid 1 in PRODUCTION, the LIGHT_CUSTOM theme and no message. The login
         * properties select no account and filter to the production environment with no primary
         * uid.
         */
        fun createDefault(): AccountNotAuthorizedProperties {
            return AccountNotAuthorizedProperties(
                uid = Uid.create(Environment.PRODUCTION, 1),
                theme = PassportTheme.LIGHT_CUSTOM,
                message = null,
                loginProperties = LoginProperties.from(
                    LoginProperties.Builder()
                        .selectAccount(null)
                        .apply {
                            setFilter(
                                AccountsFilter.Builder()
                                    .setPrimaryUid(null)
                                    .apply { setEnvironment(PassportEnvironment.PRODUCTION) }
                                    .build()
                            )
                        }.build()
                ).toLoginProperties()
            )
        }

    }

}
