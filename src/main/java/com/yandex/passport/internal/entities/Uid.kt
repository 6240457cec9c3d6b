/*
 * Identifies a Passport account by a positive numeric value within an environment. It moves
 * through several forms: parcels through writeToParcel and UidCreator, bundles under a single
 * private key, and a "name:value" string through toSerialized and parse. Every path ends in the
 * primary constructor, so the positive-value check in init covers all of them. accountEnvironment
 * maps the internal environment to the shared AccountEnvironment type.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.UidValues
import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.util.ClassLoaderProvider
import kotlinx.serialization.Serializable

/**
 * A UID of a Passport account.
 */
@Serializable(with = UidSerializer::class)
data class Uid(
    /**
     * Passport environment of the account.
     */
    override val environment: Environment2,
    /**
     * Account UID value.
     */
    override val value: Long
) : Parcelable, PassportUid, com.yandex.passport.common.account.Uid {

    /**
     * Runs for every instance, including ones made by from2, create, parse and UidCreator, so a
     * zero or negative value throws IllegalArgumentException.
     */
    init {
        require(value > 0) { "uid value must be a positive number" }
    }

    /**
     * Stores the Uid under BundleKey, the same key fromBundleOrNull reads.
     */
    fun toBundle(): Bundle = Bundle().also { it.putParcelable(BundleKey, this) }

    fun toSerialized(): String = "${environment.serializedName()}:$value"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(environment, flags)
        out.writeLong(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Uid> = UidCreator()

        /**
         * Throws ParcelFormatException instead of returning null when the bundle holds no Uid
         * under BundleKey.
         */
        fun fromBundle(bundle: Bundle): Uid = fromBundleOrNull(bundle)
            ?: throw ParcelFormatException("Invalid parcelable ${Uid::class.java.simpleName} in the bundle")

        /**
         * Converts a [PassportUid] public API object into the internal [Uid].
         */
        fun from2(uid: PassportUid): Uid = Uid(
            environment = Environment2.from(uid.environment),
            value = uid.value
        )

        fun create(environment: Environment2, value: Long) = Uid(environment, value)

        /**
         * Returns null for malformed input instead of throwing: "abc" has no colon (index -1),
         * ":5" has an empty environment (index 0), "a:" ends at the colon, "a:x" fails toLong, and
         * "a:-3" is rejected before the constructor's positivity check could throw.
         */
        fun parse(serialized: String): Uid? {
            // Only the first colon splits the string, so for "a:1:2" the value part is "1:2",
            // which fails toLong and yields null.
            val colonPosition = serialized.indexOf(':')

            if (colonPosition < 1 || colonPosition == serialized.length - 1) return null

            val environmentString = serialized.substring(0, colonPosition)
            val value = try {
                serialized.substring(colonPosition + 1).toLong()
            } catch (e: NumberFormatException) {
                return null
            }

            if (value <= 0) return null

            val environment = Environment2.from(environmentString)
            return create(environment, value)
        }

        fun fromBundleOrNull(bundle: Bundle): Uid? {
            // Sets the class loader on the caller's bundle before unparceling so the Uid class can
            // be resolved; this changes the bundle that was passed in.
            bundle.classLoader = ClassLoaderProvider.getClassLoader()
            return bundle.getParcelable(BundleKey)
        }

        private const val BundleKey = "passport-uid"
    }

    val checkedValue: Long
        get() = UidValues.of(value)

    /**
     * Only the five listed environments have a mapping; any other Environment2 makes this getter
     * throw IllegalStateException.
     */
    override val accountEnvironment: AccountEnvironment
        get() = when {
            environment == Environment2.PRODUCTION -> AccountEnvironment.PRODUCTION
            environment == Environment2.TESTING -> AccountEnvironment.TESTING
            environment == Environment2.RC -> AccountEnvironment.RC
            environment == Environment2.TEAM_PRODUCTION -> AccountEnvironment.TEAM_PRODUCTION
            environment == Environment2.TEAM_TESTING -> AccountEnvironment.TEAM_TESTING
            else -> error("Unknown env: $environment")
        }

    class UidCreator : Parcelable.Creator<Uid> {
        override fun createFromParcel(parcel: Parcel): Uid {
            // Reads in the same order writeToParcel writes; the !! throws NullPointerException on
            // a null environment.
            val environment = parcel.readParcelable<Environment2>(Uid::class.java.classLoader)!!
            val value = parcel.readLong()
            return Uid(environment, value)
        }

        override fun newArray(size: Int): Array<Uid?> = arrayOfNulls(size)
    }
}
