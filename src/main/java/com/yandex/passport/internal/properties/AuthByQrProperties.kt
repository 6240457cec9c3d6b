/*
 * Holds the settings for the auth-by-QR flow as a Parcelable value. These are theme, environment,
 * button and error-dialog flags, optional raw and drawable resource ids, and an optional origin
 * string. Builder collects values over defaults and converts the public PassportEnvironment to the
 * internal Environment only in build. The bundle property stores the instance under
 * "auth_by_qr_properties" and fromBundle reads it back by that same key. writeToParcel and CREATOR
 * share one positional field order.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportEnvironment
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.UidValue
import com.yandex.passport.internal.Environment

class AuthByQrProperties(
    val theme: PassportTheme,
    val environment: Environment,
    val isShowSkipButton: Boolean,
    val isShowSettingsButton: Boolean,
    val isFinishWithoutDialogOnError: Boolean,
    @RawRes
    val lottieSpinnerResId: Int?,
    @DrawableRes
    val backgroundResId: Int?,
    val isSkipBackButton: Boolean,
    val origin: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A new Bundle is built on every access. Its key must stay identical to the one fromBundle
     * looks up.
     */
    val bundle: Bundle
        get() = bundleOf("auth_by_qr_properties" to this)

    /**
     * Compares all nine constructor fields. Any field added here must also be added to hashCode to
     * keep equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthByQrProperties) return false

        if (theme != other.theme) return false
        if (environment != other.environment) return false
        if (isShowSkipButton != other.isShowSkipButton) return false
        if (isShowSettingsButton != other.isShowSettingsButton) return false
        if (isFinishWithoutDialogOnError != other.isFinishWithoutDialogOnError) return false
        if (lottieSpinnerResId != other.lottieSpinnerResId) return false
        if (backgroundResId != other.backgroundResId) return false
        if (isSkipBackButton != other.isSkipBackButton) return false
        if (origin != other.origin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = theme.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + isShowSkipButton.hashCode()
        result = 31 * result + isShowSettingsButton.hashCode()
        result = 31 * result + isFinishWithoutDialogOnError.hashCode()
        result = 31 * result + (lottieSpinnerResId?.hashCode() ?: 0)
        result = 31 * result + (backgroundResId?.hashCode() ?: 0)
        result = 31 * result + isSkipBackButton.hashCode()
        result = 31 * result + (origin?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AuthByQrProperties(theme=$theme, environment=$environment, isShowSkipButton=$isShowSkipButton, isShowSettingsButton=$isShowSettingsButton, isFinishWithoutDialogOnError=$isFinishWithoutDialogOnError, lottieSpinnerResId=$lottieSpinnerResId, backgroundResId=$backgroundResId, skipBackButton=$isSkipBackButton, origin=$origin)"
    }

    /**
     * Booleans are written as 1 or 0 ints, the theme as its enum name and the environment as a
     * nested Parcelable. createFromParcel reads them back in this exact order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(theme.name)
        dest.writeParcelable(environment, flags)
        dest.writeInt(if (isShowSkipButton) 1 else 0)
        dest.writeInt(if (isShowSettingsButton) 1 else 0)
        dest.writeInt(if (isFinishWithoutDialogOnError) 1 else 0)
        // A nullable int gets a presence marker. For example, resource id 42 is written as the two
        // ints 1 and 42, while null is written as the single int 0. The reader therefore consumes
        // one or two ints depending on the marker.
        lottieSpinnerResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        backgroundResId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isSkipBackButton) 1 else 0)
        dest.writeString(origin)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthByQrProperties> =
            object : Parcelable.Creator<AuthByQrProperties> {
                override fun createFromParcel(parcel: Parcel): AuthByQrProperties {
                    return AuthByQrProperties(
                        theme = parcel.readString()!!.let { PassportTheme.valueOf(it) },
                        environment = parcel.readParcelable(AuthByQrProperties::class.java.classLoader)!!,
                        isShowSkipButton = parcel.readInt() != 0,
                        isShowSettingsButton = parcel.readInt() != 0,
                        isFinishWithoutDialogOnError = parcel.readInt() != 0,
                        lottieSpinnerResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        backgroundResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                        isSkipBackButton = parcel.readInt() != 0,
                        origin = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<AuthByQrProperties?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Throws IllegalStateException when the key is absent or maps to null.
         */
        fun fromBundle(bundle: Bundle): AuthByQrProperties {
            return bundle.getParcelable("auth_by_qr_properties")
                ?: throw IllegalStateException("No auth_by_qr_properties in bundle")
        }
    }

    /**
     * The defaults are the FOLLOW_SYSTEM theme, the production environment and both the skip and
     * settings buttons shown. Everything else starts false or null. Only theme, environment and
     * isShowSkipButton have public setters; the other fields keep their defaults unless set from
     * inside this class.
     */
    class Builder {
        var theme: PassportTheme = PassportTheme.FOLLOW_SYSTEM
        var environment: PassportEnvironment = PassportEnvironment.PRODUCTION
        var isShowSkipButton = true
        var isShowSettingsButton = true
            private set
        var isFinishWithoutDialogOnError = false
            private set

        @RawRes
        var lottieSpinnerResId: Int? = null
            private set

        @DrawableRes
        var backgroundResId: Int? = null
            private set
        var skipBackButton: Boolean = false
            private set
        var origin: String? = null
            private set


        /**
         * Converts the public environment through toEnvironment at this point. Every call returns
         * a fresh instance reflecting the current field values.
         */
        fun build(): AuthByQrProperties {
            return AuthByQrProperties(
                theme = theme,
                environment = environment.toEnvironment(),
                isShowSkipButton = isShowSkipButton,
                isShowSettingsButton = isShowSettingsButton,
                isFinishWithoutDialogOnError = isFinishWithoutDialogOnError,
                lottieSpinnerResId = lottieSpinnerResId,
                backgroundResId = backgroundResId,
                isSkipBackButton = skipBackButton,
                origin = origin,
            )
        }


        /**
         * Derives the environment from a UidValue through PassportEnvironment.from, replacing
         * whatever environment was set before.
         */
        fun withEnvironment(environment: UidValue): Builder {
            this.environment = PassportEnvironment.from(environment)
            return this
        }

        fun withShowSkipButton(showSkipButton: Boolean): Builder {
            this.isShowSkipButton = showSkipButton
            return this
        }

        fun withTheme(theme: PassportTheme): Builder {
            this.theme = theme
            return this
        }
    }

}
