/*
 * Carries a person's display name, first and last name, birthday and gender through Android
 * Parcels, and exposes them as a string map through toMap. writeToParcel and CREATOR must stay in
 * step field by field: four nullable strings, then a 0/1 gender flag, with the gender name
 * following only when the flag is 1, then the displayNames list. Equality and hashing cover all
 * six fields, including the private displayNames, which toMap leaves out.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.util.filterNotNullValues
import com.yandex.passport.api.Gender
import java.text.SimpleDateFormat
import java.util.Locale

internal class PersonProfile(
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val birthday: String?,
    val gender: Gender?,
    private val displayNames: List<String>?
) : Parcelable {

    companion object {
        private val birthdayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        @JvmField
        val CREATOR: Parcelable.Creator<PersonProfile> = object : Parcelable.Creator<PersonProfile> {
            override fun createFromParcel(parcel: Parcel) = PersonProfile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.createStringArrayList()
            )

            override fun newArray(size: Int) = arrayOfNulls<PersonProfile>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Keys such as firstname and lastname differ from the property names. The gender value is its
     * toString. displayNames is not included, and the map is passed through filterNotNullValues.
     */
    fun toMap(): Map<String, String?> {
        return mapOf(
            "display_name" to displayName,
            "firstname" to firstName,
            "lastname" to lastName,
            "birthday" to birthday,
            "gender" to gender?.toString()
        ).filterNotNullValues()
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(displayName)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(birthday)
        // The flag is written before the name so the reader knows whether a string follows, since
        // an enum name cannot encode null.
        if (gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }
        // A null list is written as Parcel's null marker, and createStringArrayList turns it back
        // into null.
        out.writeStringList(displayNames)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonProfile) return false

        if (displayName != other.displayName) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (birthday != other.birthday) return false
        if (gender != other.gender) return false
        if (displayNames != other.displayNames) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with a multiplier of 31, and null fields contribute 0, which
        // keeps the hash consistent with equals.
        var result = displayName?.hashCode() ?: 0
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (displayNames?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonProfile(displayName=$displayName, firstName=$firstName," +
            " lastName=$lastName, birthday=$birthday, gender=$gender, displayNames=$displayNames)"
    }
}
