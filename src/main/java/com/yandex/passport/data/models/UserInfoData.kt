/*
 * Holds a user's account profile and moves it between Android components as a Parcelable. It is
 * built either by decoding a JSON body with kotlinx.serialization or by copying a
 * GetUserInfoRequest.Response field by field. The raw body, the ETag and the retrieval time are
 * not part of the JSON; fromBodyWithETag adds them after decoding. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, so a new field has to go
 * into the same position in both.
 */
package com.yandex.passport.data.models

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.time.Duration
import com.yandex.passport.common.time.DurationParceler
import com.yandex.passport.data.network.GetUserInfoRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

@Serializable
data class UserInfoData(
    @Transient val body: String? = null,
    @Transient val eTag: String? = null,
    @Transient val retrievalTime: Duration = Duration.now(),

    @SerialName("uid") val uidValue: Long,
    @SerialName("display_name") val displayName: String,

    @SerialName("public_name") val publicName: String? = null,
    @SerialName("secure_phone_number") val securePhoneNumber: String? = null,
    @SerialName("normalized_display_login") val normalizedDisplayLogin: String? = null,
    @SerialName("primary_alias_type") val primaryAliasType: Int,
    @SerialName("native_default_email") val nativeDefaultEmail: String? = null,
    @SerialName("avatar_url") val avatarUrl: String? = null,
    @SerialName("is_avatar_empty") val isAvatarEmpty: Boolean = false,
    @SerialName("social_provider") val socialProviderCode: String? = null,
    @SerialName("has_password") val hasPassword: Boolean = false,
    @SerialName("yandexoid_login") val yandexoidLogin: String? = null,
    @SerialName("is_beta_tester") val isBetaTester: Boolean = false,
    @SerialName("has_plus") val hasPlus: Boolean = false,
    @SerialName("has_music_subscription") val hasMusicSubscription: Boolean = false,
    @SerialName("firstname") val firstName: String? = null,
    @SerialName("lastname") val lastName: String? = null,
    @SerialName("birthday") val birthday: String? = null,
    @SerialName("x_token_issued_at") val xTokenIssuedAt: Int = 0,
    @SerialName("display_login") val displayLogin: String? = null,
    @SerialName("public_id") val publicId: String? = null,
    @SerialName("is_child") val isChild: Boolean = false,
    @SerialName("machine_readable_login") val machineReadableLogin: String? = null,
    @SerialName("is_2fa_enabled") val is2faEnabled: Boolean = false,
    @SerialName("is_sms_2fa_enabled") val isSms2faEnabled: Boolean = false,
    @SerialName("is_rfc_2fa_enabled") val isRfc2faEnabled: Boolean = false,
    @SerialName("partitions") val partitions: List<String> = emptyList(),
    @SerialName("picture_login_forbidden") val isPictureLoginForbidden: Boolean = false,
    @SerialName("is_xtoken_trusted") val isXtokenTrusted: Boolean = false,
    @SerialName("plus_card") val hasPlusCard: Boolean = false,
    @SerialName("pro_card") val hasProCard: Boolean = false,
    @SerialName("has_family") val hasFamily: Boolean = false,
    @SerialName("drive_user") val isDriveUser: Boolean = false,
    @SerialName("is_taxi_company_bound") val isTaxiCompanyBound: Boolean = false,
    @SerialName("location_id") val locationId: Long? = null,
    @SerialName("filter_params") val filterParameters: Map<String, Set<String>> = emptyMap(),
    @SerialName("master_uid") val muidValue: Long? = null,
    @SerialName("xtoken_has_muid") val hasMasterToken: Boolean = false,
): Parcelable {

    companion object {
        /**
         * Same as fromBodyWithETag with a null eTag.
         */
        fun fromBody(body: String, retrievalTime: Duration): UserInfoData {
            return fromBodyWithETag(body, null, retrievalTime)
        }

        /**
         * The decoder leaves the transient fields at their defaults, so copy sets them afterwards;
         * the stored body is the exact string that was parsed. A malformed body or a missing
         * required key makes decodeFromString throw instead of returning.
         */
        fun fromBodyWithETag(body: String, eTag: String?, retrievalTime: Duration): UserInfoData {
            val c = json
            return c.decodeFromString<UserInfoData>(body).copy(
                body = body,
                eTag = eTag,
                retrievalTime = retrievalTime,
            )
        }

        /**
         * No transient values are passed, so body and eTag stay null and retrievalTime is the
         * moment of this call rather than of the network response.
         */
        fun fromResponse(response: GetUserInfoRequest.Response): UserInfoData = UserInfoData(
            displayName = response.displayName,
            uidValue = response.uidValue,
            publicName = response.publicName,
            securePhoneNumber = response.securePhoneNumber,
            normalizedDisplayLogin = response.normalizedDisplayLogin,
            primaryAliasType = response.primaryAliasType,
            nativeDefaultEmail = response.nativeDefaultEmail,
            avatarUrl = response.avatarUrl,
            isAvatarEmpty = response.isAvatarEmpty,
            socialProviderCode = response.socialProviderCode,
            hasPassword = response.hasPassword,
            yandexoidLogin = response.yandexoidLogin,
            isBetaTester = response.isBetaTester,
            hasPlus = response.hasPlus,
            hasMusicSubscription = response.hasMusicSubscription,
            firstName = response.firstName,
            lastName = response.lastName,
            birthday = response.birthday,
            xTokenIssuedAt = response.xTokenIssuedAt,
            displayLogin = response.displayLogin,
            publicId = response.publicId,
            isChild = response.isChild,
            machineReadableLogin = response.machineReadableLogin,
            is2faEnabled = response.is2faEnabled,
            isSms2faEnabled = response.isSms2faEnabled,
            isRfc2faEnabled = response.isRfc2faEnabled,
            partitions = response.partitions,
            isPictureLoginForbidden = response.isPictureLoginForbidden,
            isXtokenTrusted = response.isXtokenTrusted,
            hasPlusCard = response.hasPlusCard,
            hasProCard = response.hasProCard,
            hasFamily = response.hasFamily,
            isDriveUser = response.isDriveUser,
            isTaxiCompanyBound = response.isTaxiCompanyBound,
            locationId = response.locationId,
            filterParameters = response.filterParameters,
            muidValue = response.muidValue,
            hasMasterToken = response.hasMasterToken,
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfoData> {
            // Each read mirrors writeToParcel in order. Booleans come back as any non-zero int.
            // Nullable Longs are a presence int followed by the value only when it is non-zero. A
            // mismatch in order silently shifts every later field.
            override fun createFromParcel(parcel: Parcel): UserInfoData = UserInfoData(
                body = parcel.readString(),
                eTag = parcel.readString(),
                retrievalTime = DurationParceler.readFromParcel(parcel),
                uidValue = parcel.readLong(),
                displayName = parcel.readString()!!,
                publicName = parcel.readString(),
                securePhoneNumber = parcel.readString(),
                normalizedDisplayLogin = parcel.readString(),
                primaryAliasType = parcel.readInt(),
                nativeDefaultEmail = parcel.readString(),
                avatarUrl = parcel.readString(),
                isAvatarEmpty = parcel.readInt() != 0,
                socialProviderCode = parcel.readString(),
                hasPassword = parcel.readInt() != 0,
                yandexoidLogin = parcel.readString(),
                isBetaTester = parcel.readInt() != 0,
                hasPlus = parcel.readInt() != 0,
                hasMusicSubscription = parcel.readInt() != 0,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                birthday = parcel.readString(),
                xTokenIssuedAt = parcel.readInt(),
                displayLogin = parcel.readString(),
                publicId = parcel.readString(),
                isChild = parcel.readInt() != 0,
                machineReadableLogin = parcel.readString(),
                is2faEnabled = parcel.readInt() != 0,
                isSms2faEnabled = parcel.readInt() != 0,
                isRfc2faEnabled = parcel.readInt() != 0,
                partitions = parcel.createStringArrayList()!!,
                isPictureLoginForbidden = parcel.readInt() != 0,
                isXtokenTrusted = parcel.readInt() != 0,
                hasPlusCard = parcel.readInt() != 0,
                hasProCard = parcel.readInt() != 0,
                hasFamily = parcel.readInt() != 0,
                isDriveUser = parcel.readInt() != 0,
                isTaxiCompanyBound = parcel.readInt() != 0,
                locationId = if (parcel.readInt() == 0) null else parcel.readLong(),
                filterParameters = run {
                    // The map is read as its entry count, then for each entry a key, a value count
                    // and that many strings. For example, {"a": {"x","y"}} is read as 1, "a", 2,
                    // "x", "y".
                    val size = parcel.readInt()
                    // LinkedHashMap and LinkedHashSet keep entries in the order they were written,
                    // which is the iteration order of the source map and sets.
                    val map = LinkedHashMap<String, Set<String>>(size)
                    repeat(size) {
                        val key = parcel.readString()
                        val valueSize = parcel.readInt()
                        val values = LinkedHashSet<String>(valueSize)
                        repeat(valueSize) {
                            values.add(parcel.readString()!!)
                        }
                        // The key comes from writeString of a non-null map key, so the non-null
                        // assertion matches what writeToParcel produces.
                        map[key!!] = values
                    }
                    map
                },
                muidValue = if (parcel.readInt() == 0) null else parcel.readLong(),
                hasMasterToken = parcel.readInt() != 0,
            )

            // Required by Parcelable.Creator; it returns an array of the requested size filled
            // with nulls.
            override fun newArray(size: Int): Array<UserInfoData?> = arrayOfNulls(size)
        }

        /**
         * ignoreUnknownKeys lets the body carry keys this class does not declare without failing
         * the decode.
         */
        private val json = Json {
            ignoreUnknownKeys = true
        }
    }

    // Zero means the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(body)
        out.writeString(eTag)
        // DurationParceler decides how many bytes retrievalTime takes; createFromParcel reads it
        // back with DurationParceler.readFromParcel at the same position.
        DurationParceler.writeToParcel(retrievalTime, out, flags)
        // uidValue is a non-null Long written directly, with no presence flag, unlike locationId
        // and muidValue below.
        out.writeLong(uidValue)
        out.writeString(displayName)
        out.writeString(publicName)
        out.writeString(securePhoneNumber)
        out.writeString(normalizedDisplayLogin)
        out.writeInt(primaryAliasType)
        out.writeString(nativeDefaultEmail)
        out.writeString(avatarUrl)
        // Booleans are written as 1 or 0 because createFromParcel decodes them with readInt() !=
        // 0.
        out.writeInt(if (isAvatarEmpty) 1 else 0)
        out.writeString(socialProviderCode)
        out.writeInt(if (hasPassword) 1 else 0)
        out.writeString(yandexoidLogin)
        out.writeInt(if (isBetaTester) 1 else 0)
        out.writeInt(if (hasPlus) 1 else 0)
        out.writeInt(if (hasMusicSubscription) 1 else 0)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(birthday)
        out.writeInt(xTokenIssuedAt)
        out.writeString(displayLogin)
        out.writeString(publicId)
        out.writeInt(if (isChild) 1 else 0)
        out.writeString(machineReadableLogin)
        out.writeInt(if (is2faEnabled) 1 else 0)
        out.writeInt(if (isSms2faEnabled) 1 else 0)
        out.writeInt(if (isRfc2faEnabled) 1 else 0)
        // createStringArrayList reads this back; the list is non-null here, which matches the
        // non-null assertion on the read side.
        out.writeStringList(partitions)
        out.writeInt(if (isPictureLoginForbidden) 1 else 0)
        out.writeInt(if (isXtokenTrusted) 1 else 0)
        out.writeInt(if (hasPlusCard) 1 else 0)
        out.writeInt(if (hasProCard) 1 else 0)
        out.writeInt(if (hasFamily) 1 else 0)
        out.writeInt(if (isDriveUser) 1 else 0)
        out.writeInt(if (isTaxiCompanyBound) 1 else 0)
        // A presence flag precedes the value. For example, locationId 213 is written as int 1 then
        // long 213, while null writes only int 0 and no long.
        if (locationId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(locationId)
        }
        // The entry count comes first so the reader knows how many key/value-set groups follow; an
        // empty map writes just 0.
        out.writeInt(filterParameters.size)
        for ((k, v) in filterParameters) {
            out.writeString(k)
            // Each set's size is written before its strings; an empty set writes 0 and no strings.
            out.writeInt(v.size)
            for (entry in v) {
                out.writeString(entry)
            }
        }
        // This uses the same presence-flag layout as locationId, so the reader consumes a long
        // only after reading a 1.
        if (muidValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(muidValue)
        }
        // This is the last field written; it must stay in step with the final read in
        // createFromParcel.
        out.writeInt(if (hasMasterToken) 1 else 0)
    }
}
