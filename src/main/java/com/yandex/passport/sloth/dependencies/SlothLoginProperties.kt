/*
 * Carries login settings as a value object that can be passed through a Parcel. writeToParcel
 * writes the fields in a fixed order, booleans as 1 or 0, the theme by enum name and the
 * account-type set as a Serializable. LoginPropertiesCreator reads them back in that same order,
 * and CREATOR exposes it to Android.
 */
package com.yandex.passport.sloth.dependencies

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.sloth.command.data.AccountType
import com.yandex.passport.sloth.data.ThemeMode
import java.util.EnumSet

data class SlothLoginProperties(
    val source: String,
    val isSocialAuthorizationEnabled: Boolean,
    val isNoReturnToHost: Boolean,
    val isEnable2fa: Boolean,
    val additionalActionRequest: String?,
    val theme: ThemeMode,
    val supportedAccountTypes: EnumSet<AccountType>,
    val isLoginFlow: Boolean = false,
    val origin: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly, because each read takes the next value
     * in turn. For example, isLoginFlow false is written as 0 and read back as false, since 0 != 0
     * is false.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(source)
            writeInt(if (isSocialAuthorizationEnabled) 1 else 0)
            writeInt(if (isNoReturnToHost) 1 else 0)
            writeInt(if (isEnable2fa) 1 else 0)
            writeString(additionalActionRequest)
            // Only the constant's name is stored, and ThemeMode.valueOf turns it back into the
            // enum on read.
            writeString(theme.name)
            writeSerializable(supportedAccountTypes)
            writeInt(if (isLoginFlow) 1 else 0)
            writeString(origin)
        }
    }

    class LoginPropertiesCreator : Parcelable.Creator<SlothLoginProperties> {
        override fun createFromParcel(parcel: Parcel): SlothLoginProperties {
            return with(parcel) {
                // source and theme are asserted non-null, so a null read for either throws
                // NullPointerException.
                SlothLoginProperties(
                    source = readString()!!,
                    isSocialAuthorizationEnabled = readInt() != 0,
                    isNoReturnToHost = readInt() != 0,
                    isEnable2fa = readInt() != 0,
                    additionalActionRequest = readString(),
                    theme = ThemeMode.valueOf(readString()!!),
                    supportedAccountTypes = readSerializable() as EnumSet<AccountType>,
                    isLoginFlow = readInt() != 0,
                    origin = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<SlothLoginProperties?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlothLoginProperties> = LoginPropertiesCreator()
    }
}
