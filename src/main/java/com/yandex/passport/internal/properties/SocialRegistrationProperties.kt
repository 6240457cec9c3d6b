/*
 * Holds an optional uid and optional message for social registration, implements the public
 * PassportSocialRegistrationProperties interface, and writes both through a Parcel with a presence
 * flag before the uid. A mutable builder collects the same two values, fromPassportProperties
 * turns any implementation of the interface into this class, and createEmpty gives one with both
 * values null.
 */
package com.yandex.passport.internal.properties

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportSocialRegistrationProperties
import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.entities.Uid

data class SocialRegistrationProperties(override val uid: Uid? = null, override val message: String? = null) : PassportSocialRegistrationProperties, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same layout the creator reads: int 0 for no uid, or 1 then the uid, then the message, which
     * may be null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (uid == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            uid.writeToParcel(out, flags)
        }
        out.writeString(message)
    }

    class SocialRegistrationPropertiesCreator : Parcelable.Creator<SocialRegistrationProperties> {
        override fun createFromParcel(parcel: Parcel): SocialRegistrationProperties {
            return SocialRegistrationProperties(
                uid = if (parcel.readInt() == 0) {
                    null
                } else {
                    Uid.CREATOR.createFromParcel(parcel)
                },
                message = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocialRegistrationProperties?> {
            return arrayOfNulls(size)
        }
    }

    class SocialRegistrationPropertiesBuilder : PassportSocialRegistrationProperties.Builder {
        override var uid: PassportUid? = null
        override var message: String? = null

        /**
         * A null argument leaves the builder's current values untouched; otherwise both values are
         * overwritten, even with nulls. Returns this so calls can be chained.
         */
        fun copyFrom(passportSocialRegistrationProperties: PassportSocialRegistrationProperties?): SocialRegistrationPropertiesBuilder {
            if (passportSocialRegistrationProperties != null) {
                uid = passportSocialRegistrationProperties.uid
                message = passportSocialRegistrationProperties.message
            }

            return this
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegistrationProperties> = SocialRegistrationPropertiesCreator()

        /**
         * The uid goes through Uid.from2 only when present; a null uid stays null.
         */
        fun fromPassportProperties(passportSocialRegistrationProperties: PassportSocialRegistrationProperties): SocialRegistrationProperties {
            return SocialRegistrationProperties(
                uid = passportSocialRegistrationProperties.uid?.let { Uid.from2(it) },
                message = passportSocialRegistrationProperties.message
            )
        }

        fun createEmpty(): SocialRegistrationProperties {
            return SocialRegistrationProperties()
        }
    }
}
