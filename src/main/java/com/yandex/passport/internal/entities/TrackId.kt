/*
 * Holds a track identifier together with its Passport environment and an optional display name,
 * and moves it through Android parcels and bundles. writeToParcel and TrackIdCreator must agree on
 * field order, equals and hashCode both cover all three fields, and fromBundle hands reading to
 * TrackIdMethod2.
 */
package com.yandex.passport.internal.entities

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.methods.TrackIdMethod2

/**
 * Идентификатор трека.
 *
 * @param value Идентификатор трека.
 * @param environment Окружение Паспорта, к которому относится трек.
 * @param displayName Отображаемое имя, связанное с треком.
 * Может быть `null`.
 */
class TrackId(
    val value: String,
    val environment: Environment2,
    val displayName: String?
) : Parcelable {

    override fun describeContents(): Int = 0
    /**
     * Writes value, then environment, then displayName; createFromParcel reads them back in
     * exactly this order, so reordering one side alone corrupts every read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        out.writeParcelable(environment, flags)
        out.writeString(displayName)
    }

    override fun toString(): String =
            "TrackId(value=$value, environment=$environment, displayName=$displayName)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackId) return false

        if (value != other.value) return false
        if (environment != other.environment) return false
        if (displayName != other.displayName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + environment.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackId> = TrackIdCreator()

        /**
         * The cast throws ClassCastException if TrackIdMethod2.read returns anything other than a
         * TrackId.
         */
        fun fromBundle(bundle: Bundle): TrackId =
            TrackIdMethod2.read(bundle) as TrackId
    }

    internal class TrackIdCreator : Parcelable.Creator<TrackId> {

        /**
         * The !! on value and environment throws NullPointerException on a parcel where either was
         * written as null; only displayName may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = TrackId(
            value = parcel.readString()!!,
            environment = parcel.readParcelable<Environment2>(TrackId::class.java.classLoader)!!,
            displayName = parcel.readString()
        )

        override fun newArray(size: Int): Array<TrackId?> = arrayOfNulls(size)
    }
}
