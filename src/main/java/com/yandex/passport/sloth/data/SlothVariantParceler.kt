/*
 * Converts each SlothVariant subtype to and from an Android Parcel so that a variant can be
 * written into and rebuilt from a parcel. writeState writes an integer tag for the subtype, then
 * that subtype's fields in a fixed order. readState reads the tag, picks the matching branch and
 * reads the same fields in the same order to rebuild the variant. The two methods share no state
 * and agree only through this layout, so a field added, removed or moved in one must be matched in
 * the other. Private helpers encode uids, booleans and string maps, and throw when required data
 * is missing.
 */
package com.yandex.passport.sloth.data

import android.os.Parcel
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.BooleanToInt
import com.yandex.passport.sloth.dependencies.SlothLoginProperties

/**
 * Holds no fields; every method works only on the parcel passed in, whose position advances with
 * each read or write.
 */
internal object SlothVariantParceler {
    /**
     * Expects the parcel to be positioned at a tag written by writeState, and consumes exactly the
     * values writeState wrote for that subtype, leaving the parcel at the next item. A tag with no
     * branch, a missing required string, or a missing parcelable or serializable throws
     * IllegalStateException through error.
     */
    fun readState(parcelIn: Parcel): SlothVariant {
        // The tag selects the subtype: for example writeState stores a Registration as 1 followed
        // by its properties and canGoBack, so 1 leads to the branch that reads those two values.
        val variantCode = parcelIn.readInt()
        val variant = when (variantCode) {
            0 -> {
                // readString returns null when a null loginHint was written; unlike
                // readNonNullString it does not throw.
                val loginHint: String? = parcelIn.readString()
                // writeParcelable records the concrete class, so requireParcelable resolves it
                // with the class loader of SlothLoginProperties and throws if null was written.
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                // Booleans travel as ints; any nonzero int reads back as true.
                val canGoBack = readBoolean(parcelIn)
                SlothVariant.Login(loginHint, properties, canGoBack)
            }

            1 -> {
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                val canGoBack = readBoolean(parcelIn)
                SlothVariant.Registration(properties, canGoBack)
            }

            2 -> {
                // readUid requires the environment to be present, so a uid written as null would
                // throw here, unlike readNullableUid.
                val uid = readUid(parcelIn)
                // The long is read right after the uid because writeState writes locationId
                // immediately after writeUid.
                val locationId: Long = parcelIn.readLong()
                val phoneNumber: String? = parcelIn.readString()
                val editable = readBoolean(parcelIn)
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                SlothVariant.PhoneConfirm(uid, locationId, phoneNumber, editable, properties)
            }

            3 -> {
                val number: String? = parcelIn.readString()
                val email: String? = parcelIn.readString()
                val firstName: String? = parcelIn.readString()
                val lastName: String? = parcelIn.readString()
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                SlothVariant.Turbo(number, email, firstName, lastName, properties)
            }

            4 -> {
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                SlothVariant.Phonish(properties)
            }

            5 -> {
                val login: String? = parcelIn.readString()
                val uid = readUid(parcelIn)
                val editable = readBoolean(parcelIn)
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                SlothVariant.Relogin(login, uid, editable, properties)
            }

            6 -> {
                // Only the read side normalizes the url; writeState stores the url text as the
                // variant holds it.
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                SlothVariant.AccountUpgrade(url, uid, theme)
            }

            7 -> {
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                SlothVariant.Bear(url, uid, theme)
            }

            8 -> {
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                SlothVariant.AuthQr(url, uid, theme)
            }

            9 -> {
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                val kind =
                    parcelIn.requireSerializable<NotificationKind>()
                SlothVariant.WebUrlPush(url, uid, theme, kind)
            }

            10 -> {
                // clientId, responseType and state must be non-null on read, while callerAppId may
                // come back null.
                val clientId = readNonNullString(parcelIn)
                val responseType = readNonNullString(parcelIn)
                val properties =
                    parcelIn.requireParcelable<SlothLoginProperties>()
                val forceConfirm = readBoolean(parcelIn)
                // selectedUid goes through readUid, so its environment must have been written.
                val selectedUid = readUid(parcelIn)
                val callerAppId: String? = parcelIn.readString()
                val state = readNonNullString(parcelIn)
                SlothVariant.AuthSdk(
                    clientId,
                    responseType,
                    properties,
                    forceConfirm,
                    selectedUid,
                    callerAppId,
                    state
                )
            }

            11 -> {
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                SlothVariant.AuthQrWithoutQr(url, uid)
            }

            12 -> {
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                // The map is read as a count followed by that many key/value string pairs, as
                // writeStringMap lays them out.
                val customWebParams = readStringMap(parcelIn)
                // The menu may be opened without an account, so the uid may be absent.
                val uid = readNullableUid(parcelIn)
                // writeState stores 0 when locationId is null, so a null locationId comes back
                // here as 0.
                val locationData = parcelIn.readLong()
                SlothVariant.UserMenu(
                    theme,
                    customWebParams,
                    uid,
                    locationData
                )
            }

            // Branches are matched by value, so 14 appearing before 13 does not change decoding.
            14 -> {
                val uid = readUid(parcelIn)
                val locationData = parcelIn.readLong()
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                SlothVariant.AccountDeleteForever(uid, locationData, theme)
            }

            13 -> {
                // writeUid stores a null environment for a null uid, and readNullableUid turns
                // that pair back into null.
                val uid = readNullableUid(parcelIn)
                val browserName = readNonNullString(parcelIn)
                SlothVariant.AuthQrWithoutQrSlider(uid, browserName)
            }

            15 -> {
                // paySessionId follows the uid and must be non-null.
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val paySessionId = readNonNullString(parcelIn)
                SlothVariant.PayUrl(url, uid, paySessionId)
            }

            16 -> {
                val uid = readUid(parcelIn)
                // The location id sits between the uid and the theme, matching the write order.
                val locationId = parcelIn.readLong()
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                val service = readNonNullString(parcelIn)
                val brand = readNonNullString(parcelIn)
                SlothVariant.ManagingPlusDevices(uid, locationId, theme, service, brand)
            }

            17 -> {
                // The two uids are read back to back, initialUid first, in the order writeState
                // writes them.
                val initialUid = readUid(parcelIn)
                val targetUid = readUid(parcelIn)
                val locationId = parcelIn.readLong()
                val updateTokenRequired = readBoolean(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()

                SlothVariant.SwitchMasterMember(
                    initialUid = initialUid,
                    targetUid = targetUid,
                    locationId = locationId,
                    isUpdateTokenRequired = updateTokenRequired,
                    theme = theme,
                )
            }

            18 -> {
                val trackId = readNonNullString(parcelIn)
                // PushState is read as a parcelable through its own class loader and must not be
                // null.
                val state =
                    parcelIn.requireParcelable<PushState>()
                val url = UrlUtils.normalize(readNonNullString(parcelIn))
                val uid = readUid(parcelIn)
                val theme =
                    parcelIn.requireSerializable<ThemeMode>()
                // notificationId is the last value of this subtype's layout.
                val notificationId = parcelIn.readInt()
                SlothVariant.PicturePush(trackId, state, url, uid, theme, notificationId)
            }

            else -> error("Wrong variant code $variantCode")
        }
        return variant
    }

    /**
     * Each branch writes the tag first and then the fields in the order readState reads them back.
     * flags is passed to writeParcelable for the login properties.
     */
    fun writeState(variant: SlothVariant, parcelOut: Parcel, flags: Int) {
        when (variant) {
            is SlothVariant.Login -> {
                parcelOut.writeInt(0)
                parcelOut.writeString(variant.loginHint)
                parcelOut.writeParcelable(variant.properties, flags)
                writeBoolean(parcelOut, variant.canGoBack)
            }

            is SlothVariant.Registration -> {
                parcelOut.writeInt(1)
                parcelOut.writeParcelable(variant.properties, flags)
                writeBoolean(parcelOut, variant.canGoBack)
            }

            is SlothVariant.PhoneConfirm -> {
                parcelOut.writeInt(2)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeLong(variant.locationId)
                parcelOut.writeString(variant.phoneNumber)
                writeBoolean(parcelOut, variant.editable)
                parcelOut.writeParcelable(variant.properties, flags)
            }

            is SlothVariant.Turbo -> {
                parcelOut.writeInt(3)
                parcelOut.writeString(variant.phoneNumber)
                parcelOut.writeString(variant.email)
                parcelOut.writeString(variant.firstName)
                parcelOut.writeString(variant.lastName)
                parcelOut.writeParcelable(variant.properties, flags)
            }

            is SlothVariant.Phonish -> {
                parcelOut.writeInt(4)
                parcelOut.writeParcelable(variant.properties, flags)
            }

            is SlothVariant.Relogin -> {
                parcelOut.writeInt(5)
                parcelOut.writeString(variant.login)
                writeUid(parcelOut, variant.uid)
                writeBoolean(parcelOut, variant.editable)
                parcelOut.writeParcelable(variant.properties, flags)
            }

            is SlothVariant.AccountUpgrade -> {
                parcelOut.writeInt(6)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeSerializable(variant.theme)
            }

            is SlothVariant.Bear -> {
                parcelOut.writeInt(7)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeSerializable(variant.theme)
            }

            is SlothVariant.AuthQr -> {
                parcelOut.writeInt(8)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeSerializable(variant.theme)
            }

            is SlothVariant.PicturePush -> {
                // Tag 18 is written here even though this branch sits among lower tags; branches
                // are chosen by type, so their order does not matter.
                parcelOut.writeInt(18)
                parcelOut.writeString(variant.trackId)
                parcelOut.writeParcelable(variant.state, 0)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeSerializable(variant.theme)
                parcelOut.writeInt(variant.notificationId)
            }

            is SlothVariant.WebUrlPush -> {
                parcelOut.writeInt(9)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeSerializable(variant.theme)
                parcelOut.writeSerializable(variant.pushType)
            }

            is SlothVariant.AuthSdk -> {
                parcelOut.writeInt(10)
                parcelOut.writeString(variant.clientId)
                parcelOut.writeString(variant.responseType)
                parcelOut.writeParcelable(variant.properties, flags)
                writeBoolean(parcelOut, variant.forceConfirm)
                writeUid(parcelOut, variant.selectedUid)
                parcelOut.writeString(variant.callerAppId)
                parcelOut.writeString(variant.state)
            }

            is SlothVariant.AuthQrWithoutQr -> {
                parcelOut.writeInt(11)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
            }

            is SlothVariant.UserMenu -> {
                parcelOut.writeInt(12)
                parcelOut.writeSerializable(variant.theme)
                writeStringMap(parcelOut, variant.customWebParams)
                writeUid(parcelOut, variant.uid)
                // writeLong needs a value, so a null locationId is written as 0L and readState
                // returns 0 for it.
                parcelOut.writeLong(variant.locationId ?: 0L)
            }

            is SlothVariant.AccountDeleteForever -> {
                parcelOut.writeInt(14)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeLong(variant.locationId)
                parcelOut.writeSerializable(variant.theme)
            }

            is SlothVariant.AuthQrWithoutQrSlider -> {
                parcelOut.writeInt(13)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeString(variant.browserName)
            }

            is SlothVariant.PayUrl -> {
                parcelOut.writeInt(15)
                parcelOut.writeString(variant.url)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeString(variant.paySessionId)
            }

            is SlothVariant.ManagingPlusDevices -> {
                parcelOut.writeInt(16)
                writeUid(parcelOut, variant.uid)
                parcelOut.writeLong(variant.locationId)
                parcelOut.writeSerializable(variant.theme)
                parcelOut.writeString(variant.service)
                parcelOut.writeString(variant.brand)
            }

            is SlothVariant.SwitchMasterMember -> {
                parcelOut.writeInt(17)
                writeUid(parcelOut, variant.initialUid)
                writeUid(parcelOut, variant.targetUid)
                parcelOut.writeLong(variant.locationId)
                writeBoolean(parcelOut, variant.isUpdateTokenRequired)
                parcelOut.writeSerializable(variant.theme)
            }
        }
    }

    /**
     * Writes the environment, then the value. A null uid becomes a null serializable followed by
     * 0, which readNullableUid reads back as null and readUid rejects.
     */
    private fun writeUid(parcel: Parcel, uid: Uid?) {
        parcel.writeSerializable(uid?.accountEnvironment)
        parcel.writeLong(uid?.value ?: 0)
    }

    private fun readUid(parcel: Parcel): Uid {
        // The reads happen in ParcelUidReader's constructor, so the parcel has already advanced
        // past both parts when this returns.
        return ParcelUidReader(parcel)
    }

    // Reads the environment first (failing when it is missing), then the value.
    private class ParcelUidReader(parcel: Parcel) : Uid {
        /**
         * Kotlin runs property initializers in declaration order, which is why this field consumes
         * the environment before value reads the long.
         */
        override val accountEnvironment: AccountEnvironment = parcel.requireSerializable<AccountEnvironment>()
        override val value: Long = parcel.readLong()
        /**
         * toString shows only the numeric value, not the environment.
         */
        override fun toString() = value.toString()
    }

    /**
     * Plain holder built by readNullableUid after both parts are read, so constructing it does not
     * touch the parcel.
     */
    private class ParcelUid(
        override val accountEnvironment: AccountEnvironment,
        override val value: Long,
    ) : Uid {
        override fun toString() = value.toString()
    }

    /**
     * BooleanToInt supplies the int form of the flag; readBoolean treats any nonzero int as true.
     */
    private fun writeBoolean(parcel: Parcel, value: Boolean) = parcel.writeInt(BooleanToInt.toInt(value))
    private fun readBoolean(parcel: Parcel) = parcel.readInt() != 0

    /**
     * Reads an object that was written by [writeStringMap]
     * @return [Map]
     */
    private fun readStringMap(parcel: Parcel): Map<String, String> {
        // size is the count written by writeStringMap; zero or a negative count gives no loop
        // iterations and an empty map.
        val size = parcel.readInt()
        // LinkedHashMap keeps the pairs in the order they were written.
        val hashMap: MutableMap<String, String> = LinkedHashMap()
        for (i in 0 until size) {
            val key = parcel.readString()
            val value = parcel.readString()
            // A pair with a null key or value is dropped, but both strings are still read so the
            // parcel stays aligned; the map can then hold fewer entries than size.
            if (key != null && value != null) {
                hashMap[key] = value
            }
        }
        return hashMap
    }

    /**
     * Flattens a [Map] into the parcel at the current dataPosition().
     */
    private fun writeStringMap(parcel: Parcel, data: Map<String, String>) {
        // The count comes first so readStringMap knows how many key/value pairs follow.
        parcel.writeInt(data.size)
        for ((key, value) in data.entries) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
    }

    // Returns null when no environment was written.
    private fun readNullableUid(parcel: Parcel): Uid? {
        // as? yields null both for a null serializable and for an object of another type; the long
        // is read either way so the position stays aligned.
        val env = parcel.readSerializable() as? AccountEnvironment
        val value = parcel.readLong()
        // For example, the pair (null, 0) written for a null uid reads back as null, while an
        // environment with value 42 yields a ParcelUid with value 42.
        return env?.let {
            ParcelUid(env, value)
        }
    }

    private fun readNonNullString(parcel: Parcel): String {
        // Throws IllegalStateException when the parcel holds a null string at this position.
        return parcel.readString() ?: error("String is required here")
    }

    private inline fun <reified T : android.os.Parcelable> Parcel.requireParcelable(): T {
        // Passing the class loader of T lets readParcelable resolve the class recorded by
        // writeParcelable; a null result throws with T named in the message.
        return readParcelable(T::class.java.classLoader) ?: error("No data for ${T::class}")
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T : Any> Parcel.requireSerializable(): T {
        // as? makes an object of the wrong type behave like missing data: both cases throw
        // IllegalStateException naming T.
        return readSerializable() as? T ?: error("No data for ${T::class}")
    }
}
