/*
 * Holds the settings for a logout request as an immutable Parcelable value and moves it between
 * the public UnsubscribeMailingStatus interface, Android Bundles and Parcels. Callers fill the
 * mutable Builder, which populateFrom can seed from another instance. fromPassport then turns any
 * UnsubscribeMailingStatus into this class, converting the uid and the progress settings to their
 * internal types. toBundle stores the instance under one fixed key, and fromBundle reads it back
 * from that same key. writeToParcel and CREATOR must handle the fields in exactly the same order,
 * because the Parcel data carries no field names.
 */
package com.yandex.passport.internal.properties

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.PassportProgressProperties
import com.yandex.passport.api.PassportTheme
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UnsubscribeMailingStatus
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.toUid
import com.yandex.passport.internal.util.ClassLoaderProvider
import java.util.LinkedHashMap

/**
 * Equality covers all six fields, so two instances built from the same settings compare equal,
 * including after a Parcel round trip.
 */
class LogoutProperties internal constructor(
    override val uid: Uid,
    override val theme: PassportTheme,
    override val source: String?,
    override val canLogoutOnDevice: Boolean,
    override val progressProperties: ProgressProperties,
    override val headers: Map<String, String>
) : UnsubscribeMailingStatus, Parcelable {

    /**
     * The uid has no default and is lateinit, so reading it before assignment throws
     * UninitializedPropertyAccessException; the other fields start from the values below.
     */
    internal class Builder : UnsubscribeMailingStatus.Builder {
        override lateinit var uid: PassportUid
        override var theme = PassportTheme.FOLLOW_SYSTEM
        override var source: String? = null
        override var canLogoutOnDevice: Boolean = false
        /**
         * Starts from createDefault(), whose values equal those of ProgressProperties() with all
         * its default arguments.
         */
        override var progressProperties: PassportProgressProperties = ProgressProperties.createDefault()
        override var headers: Map<String, String> = emptyMap()

        /**
         * Copies all six fields when given an instance and leaves the builder unchanged on null;
         * it returns the same builder for chaining.
         */
        fun populateFrom(properties: UnsubscribeMailingStatus?): Builder = apply {
            if (properties != null) {
                uid = properties.uid
                theme = properties.theme
                source = properties.source
                canLogoutOnDevice = properties.canLogoutOnDevice
                progressProperties = properties.progressProperties
                headers = properties.headers
            }
        }
    }

    /**
     * Wraps this instance in a one-entry Bundle under the key that fromBundle looks up.
     */
    fun toBundle() = bundleOf(PASSPORT_LOGOUT_PROPERTIES_KEY to this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogoutProperties) return false
        if (uid != other.uid) return false
        if (theme != other.theme) return false
        if (source != other.source) return false
        if (canLogoutOnDevice != other.canLogoutOnDevice) return false
        if (progressProperties != other.progressProperties) return false
        if (headers != other.headers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + theme.hashCode()
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + canLogoutOnDevice.hashCode()
        result = 31 * result + progressProperties.hashCode()
        result = 31 * result + headers.hashCode()
        return result
    }

    override fun toString(): String {
        return "LogoutProperties(" +
            "uid=$uid, " +
            "theme=$theme, " +
            "source=$source, " +
            "canLogoutOnDevice=$canLogoutOnDevice, " +
            "progressProperties=$progressProperties, " +
            "headers=$headers" +
        ")"
    }

    override fun describeContents(): Int = 0

    /**
     * Writes uid, theme name, source, the flag as 1 or 0, progress settings, header count, then
     * each key and value. For headers {"a" to "1"} the tail is 1, "a", "1". CREATOR reads in this
     * order, so both must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        uid.writeToParcel(out, flags)
        out.writeString(theme.name)
        out.writeString(source)
        out.writeInt(if (canLogoutOnDevice) 1 else 0)
        progressProperties.writeToParcel(out, flags)
        out.writeInt(headers.size)
        for ((key, value) in headers) {
            out.writeString(key)
            out.writeString(value)
        }
    }

    internal companion object {

        const val PASSPORT_LOGOUT_PROPERTIES_KEY = "passport-logout-properties"

        @JvmField
        val CREATOR = object : Parcelable.Creator<LogoutProperties> {
            // The theme is restored by name through valueOf, which throws IllegalArgumentException
            // if the name matches no PassportTheme constant.
            override fun createFromParcel(parcel: Parcel): LogoutProperties = LogoutProperties(
                uid = Uid.CREATOR.createFromParcel(parcel),
                theme = PassportTheme.valueOf(parcel.readString()!!),
                source = parcel.readString(),
                canLogoutOnDevice = parcel.readInt() != 0,
                progressProperties = ProgressProperties.CREATOR.createFromParcel(parcel),
                headers = run {
                    // Headers are stored as a count followed by key/value string pairs
                    val count = parcel.readInt()
                    // The count also serves as the initial capacity, and LinkedHashMap keeps the
                    // headers in the order they were written.
                    val map = LinkedHashMap<String, String>(count)
                    repeat(count) {
                        map[parcel.readString()!!] = parcel.readString()!!
                    }
                    map
                }
            )

            override fun newArray(size: Int): Array<LogoutProperties?> = arrayOfNulls(size)
        }

        fun fromBundle(bundle: Bundle): LogoutProperties {
            // The class loader is set before the lookup so the Bundle can resolve LogoutProperties
            // when it unparcels its contents.
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            @Suppress("DEPRECATION")
            val parcelable = bundle.getParcelable<LogoutProperties>(PASSPORT_LOGOUT_PROPERTIES_KEY)
            // A missing or null entry fails with IllegalStateException instead of returning null.
            return checkNotNull(parcelable) { "Bundle has no ${LogoutProperties::class.java.simpleName}" }
        }

        /**
         * Converts the public uid and progress types to Uid and ProgressProperties; the other
         * fields are taken as they are.
         */
        fun fromPassport(passportLogoutProperties: UnsubscribeMailingStatus) = LogoutProperties(
            uid = passportLogoutProperties.uid.toUid(),
            theme = passportLogoutProperties.theme,
            source = passportLogoutProperties.source,
            canLogoutOnDevice = passportLogoutProperties.canLogoutOnDevice,
            progressProperties = passportLogoutProperties.progressProperties.toProgressProperties(),
            headers = passportLogoutProperties.headers
        )
    }
}
