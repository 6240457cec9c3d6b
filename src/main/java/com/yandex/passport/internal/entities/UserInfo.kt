/*
 * Holds the account profile decoded from a JSON body with kotlinx.serialization, and carries it
 * between Android components as a Parcelable. Three transient fields (the raw body, the eTag and
 * the retrieval time) are not part of the JSON; the companion's create attaches them after
 * decoding. They can be stored as a "seconds:eTag" string built by formatTimestamp and read back
 * by deserializeWithTimestamp. writeToParcel and CREATOR must read and write the fields in one
 * shared order. toJson prefers the stored raw body over re-encoding.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.time.DurationParceler
import com.yandex.passport.common.util.Strings
import com.yandex.passport.internal.credentials.MasterCredentials
import com.yandex.passport.internal.serialization.UidListParcelSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONObject

/**
 * In JSON, uidValue, displayName and primaryAliasType have no defaults, so a body missing "uid",
 * "display_name" or "primary_alias_type" fails to decode. Every other field falls back to its
 * default. The transient fields are never read from or written to JSON.
 */
@Serializable
data class UserInfo(

    @Transient
    val body: String? = null,

    @Transient
    val eTag: String? = null,

    @Transient
    val retrievalTime: Duration = Duration.ZERO,

    @SerialName("uid")
    val uidValue: Long,

    @SerialName("display_name")
    val displayName: String,

    @SerialName("public_name")
    val publicName: String? = null,

    @SerialName("normalized_display_login")
    val normalizedDisplayLogin: String? = null,

    @SerialName("primary_alias_type")
    val primaryAliasType: Int,

    @SerialName("native_default_email")
    val nativeDefaultEmail: String? = null,

    @SerialName("avatar_url")
    val avatarUrl: String? = null,

    @SerialName("is_avatar_empty")
    val isAvatarEmpty: Boolean = false,

    @SerialName("social_provider")
    val socialProviderCode: String? = null,

    @SerialName("has_password")
    val hasPassword: Boolean = false,

    @SerialName("yandexoid_login")
    val yandexoidLogin: String? = null,

    @SerialName("is_beta_tester")
    val isBetaTester: Boolean = false,

    @SerialName("has_plus")
    val hasPlus: Boolean = false,

    @SerialName("has_music_subscription")
    val hasMusicSubscription: Boolean = false,

    @SerialName("firstname")
    val firstName: String? = null,

    @SerialName("lastname")
    val lastName: String? = null,

    @SerialName("birthday")
    val birthday: String? = null,

    @SerialName("x_token_issued_at")
    val xTokenIssuedAt: Int = 0,

    @SerialName("display_login")
    val displayLogin: String? = null,

    @SerialName("public_id")
    val publicId: String? = null,

    @SerialName("is_child")
    val isChild: Boolean = false,

    @SerialName("machine_readable_login")
    val machineReadableLogin: String? = null,

    @SerialName("is_2fa_enabled")
    val is2faEnabled: Boolean = false,

    @SerialName("is_sms_2fa_enabled")
    val isSms2faEnabled: Boolean = false,

    @SerialName("is_rfc_2fa_enabled")
    val isRfc2faEnabled: Boolean = false,

    @Serializable(with = PartitionsSerializer::class)
    val partitions: Partitions = Partitions(emptyList()),

    @SerialName("picture_login_forbidden")
    val isPictureLoginForbidden: Boolean = false,

    @SerialName("is_xtoken_trusted")
    val isXtokenTrusted: Boolean = false,

    @SerialName("plus_card")
    val hasPlusCard: Boolean = false,

    @SerialName("pro_card")
    val hasProCard: Boolean = false,

    @SerialName("has_family")
    val hasFamily: Boolean = false,

    @SerialName("drive_user")
    val isDriveUser: Boolean = false,

    @SerialName("is_taxi_company_bound")
    val isTaxiCompanyBound: Boolean = false,

    @SerialName("location_id")
    val locationId: Long? = null,

    @SerialName("secure_phone_number")
    val phoneNumber: String? = null,

    @SerialName("filter_params")
    val filterParameters: Map<String, Set<String>> = emptyMap(),

    @SerialName("master_uid")
    val muidValue: Long? = null,

    @SerialName("xtoken_has_muid")
    val hasMasterToken: Boolean = false,

) : Parcelable {

    // Returns 0 because none of the written values is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // Writes each field by position in declaration order, and CREATOR reads them back in exactly
    // this sequence. Adding, removing or reordering a write without the matching read shifts every
    // later value. Booleans go out as ints, 1 for true and 0 for false.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeString(eTag)
        DurationParceler.writeToParcel(retrievalTime, parcel, flags)
        parcel.writeLong(uidValue)
        parcel.writeString(displayName)
        parcel.writeString(publicName)
        parcel.writeString(normalizedDisplayLogin)
        parcel.writeInt(primaryAliasType)
        parcel.writeString(nativeDefaultEmail)
        parcel.writeString(avatarUrl)
        parcel.writeInt(if (isAvatarEmpty) 1 else 0)
        parcel.writeString(socialProviderCode)
        parcel.writeInt(if (hasPassword) 1 else 0)
        parcel.writeString(yandexoidLogin)
        parcel.writeInt(if (isBetaTester) 1 else 0)
        parcel.writeInt(if (hasPlus) 1 else 0)
        parcel.writeInt(if (hasMusicSubscription) 1 else 0)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(birthday)
        parcel.writeInt(xTokenIssuedAt)
        parcel.writeString(displayLogin)
        parcel.writeString(publicId)
        parcel.writeInt(if (isChild) 1 else 0)
        parcel.writeString(machineReadableLogin)
        parcel.writeInt(if (is2faEnabled) 1 else 0)
        parcel.writeInt(if (isSms2faEnabled) 1 else 0)
        parcel.writeInt(if (isRfc2faEnabled) 1 else 0)
        // Partitions is written through the shared uid-list helper, and CREATOR reads it back with
        // readUidList and casts the result to Partitions.
        with(UidListParcelSerializer) { partitions.writeUidList(parcel, flags) }
        parcel.writeInt(if (isPictureLoginForbidden) 1 else 0)
        parcel.writeInt(if (isXtokenTrusted) 1 else 0)
        parcel.writeInt(if (hasPlusCard) 1 else 0)
        parcel.writeInt(if (hasProCard) 1 else 0)
        parcel.writeInt(if (hasFamily) 1 else 0)
        parcel.writeInt(if (isDriveUser) 1 else 0)
        parcel.writeInt(if (isTaxiCompanyBound) 1 else 0)
        // A nullable Long is written as a presence flag followed by the value. Null becomes the
        // single int 0, while 42 becomes 1 and then the long 42; CREATOR reads the flag first to
        // decide whether a long follows.
        locationId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(phoneNumber)
        // Writes the map as its entry count, then for each entry the key, the set size and each
        // string. For {"a": {"x","y"}} that is 1, "a", 2, "x", "y".
        parcel.writeInt(filterParameters.size)
        for ((key, value) in filterParameters) {
            parcel.writeString(key)
            parcel.writeInt(value.size)
            for (s in value) {
                parcel.writeString(s)
            }
        }
        // Uses the same flag-then-value scheme as locationId, so null is written as a lone 0.
        muidValue?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (hasMasterToken) 1 else 0)
    }

    // True only when yandexoidLogin is neither null nor empty.
    val isYandexoid: Boolean
        get() = !yandexoidLogin.isNullOrEmpty()

    // Pairs the retrieval time and eTag in the form that deserializeWithTimestamp parses. A
    // 120-second retrieval time gives "120:" followed by the encoded eTag.
    val toStoredString: String
        get() = formatTimestamp(retrievalTime, eTag)

    // Returns the raw body unchanged when one was attached by create, so fields the data class
    // does not model survive. Otherwise it re-encodes the decoded fields, which leaves out the
    // three transient ones.
    val toJson: String
        get() {
            if (body == null) {
                try {
                    return json.encodeToString(this)
                } catch (e: Exception) {
                    // Any encoding failure is rethrown unchecked, with the original exception as
                    // the cause.
                    throw RuntimeException("Json serialization has failed", e)
                }
            }
            return body
        }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo {
                // Arguments are positional and must follow the exact order used in writeToParcel.
                // displayName is asserted non-null, which holds for parcels written by
                // writeToParcel because that field is non-nullable.
                return UserInfo(
                    parcel.readString(),
                    parcel.readString(),
                    DurationParceler.readFromParcel(parcel),
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    UidListParcelSerializer.readUidList(parcel) as Partitions,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    run {
                        // Rebuilds the map written as count, key, set size and values.
                        // Insertion-ordered collections keep the written order. The unchecked cast
                        // assumes no null strings were written, which holds for parcels from
                        // writeToParcel since its keys and values are non-null.
                        val count = parcel.readInt()
                        val map = LinkedHashMap<String?, Set<String?>>(count)
                        repeat(count) {
                            val key = parcel.readString()
                            val valueCount = parcel.readInt()
                            val values = LinkedHashSet<String?>(valueCount)
                            repeat(valueCount) { values.add(parcel.readString()) }
                            map[key] = values
                        }
                        @Suppress("UNCHECKED_CAST")
                        map as Map<String, Set<String>>
                    },
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readInt() != 0,
                )
            }

            // Required by Parcelable.Creator for array unparceling; every slot starts as null.
            override fun newArray(size: Int): Array<UserInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unknown keys are ignored so a body with fields this class does not declare still decodes
         * instead of throwing.
         */
        private val json: Json = Json {
            ignoreUnknownKeys = true
        }

        // Parses a stored "timestamp:eTag" value back into the eTag and its retrieval time.
        private fun parseTimestamp(s: String?): Pair<String?, Duration> {
            // A null input, or one that does not split into exactly two parts on ':', yields a
            // null eTag and Duration.ZERO. A non-numeric seconds part becomes 0. For example,
            // "abc:e" gives 0 seconds, and "1:2:3" falls back entirely.
            if (s != null) {
                val split = s.split(':')
                if (split.size == 2) {
                    return Strings.decodeNullable(split[1]) to
                        Duration(s = split[0].toIntOrNull() ?: 0)
                }
            }
            return null to Duration.ZERO
        }

        /**
         * Writes the retrieval time in whole seconds, a colon, then the eTag through
         * Strings.encodeNullable, which parseTimestamp decodes with Strings.decodeNullable.
         */
        fun formatTimestamp(retrievalTime: Duration, eTag: String?): String {
            return "${retrievalTime.toSeconds()}:${Strings.encodeNullable(eTag)}"
        }

        /**
         * A malformed or null eTagWithTimestamp does not fail here; it just gives a null eTag and
         * a zero retrieval time.
         */
        fun deserializeWithTimestamp(body: String, eTagWithTimestamp: String?): UserInfo {
            val result = parseTimestamp(eTagWithTimestamp)
            return create(body, result.first, result.second)
        }

        /**
         * Used when there is no eTag, for example a body received without a stored timestamp
         * string.
         */
        fun fromBody(body: String, retrievalTime: Duration) =
            create(body, null, retrievalTime)

        fun create(
            body: String,
            eTag: String?,
            retrievalTime: Duration,
        ): UserInfo {
            // Decodes the fields first, then copies in the raw body, eTag and time, because those
            // are transient and cannot come from JSON. Decoding errors from the Json instance are
            // not caught here and reach the caller.
            return json.decodeFromString<UserInfo>(body).copy(
                body = body,
                eTag = eTag,
                retrievalTime = retrievalTime,
            )
        }

        /**
         * Only the raw body gains the "x_token_client_id" key, overwriting any existing value; the
         * decoded fields stay as they were. toJson then returns the augmented body.
         */
        fun withMasterCredentials(userInfo: UserInfo, masterCredentials: MasterCredentials?): UserInfo {
            return try {
                // Null credentials return the input unchanged.
                masterCredentials
                    ?.let {
                        userInfo.copy(
                            body = JSONObject(userInfo.body!!).put(
                                "x_token_client_id",
                                masterCredentials.clientId
                            )
                                .toString()
                        )
                    } ?: userInfo
            } catch (e: Exception) {
                // A null body (which fails the !! assertion) or a body that JSONObject cannot
                // parse lands here, and the input is returned unchanged.
                userInfo
            }
        }
    }
}
