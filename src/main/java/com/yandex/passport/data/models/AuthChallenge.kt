/*
 * Models authentication challenges as a sealed Parcelable hierarchy, and each subclass has its own
 * CREATOR for parceling. TimedChallenge carries a timeout, an optional token and an attempt count,
 * and exposes the count and timeout through ChallengeInfo. FlagChallenge always reports itself
 * completed. The base isCompleted reads a private flag that starts false.
 */
package com.yandex.passport.data.models

import android.os.Parcel
import android.os.Parcelable

sealed class AuthChallenge: Parcelable {

    private var completed = false

    interface ChallengeInfo {
        val attempts: Int

        val timeoutMillis: Long
    }

    class TimedChallenge(override val timeoutMillis: Long, private val token: String?, override val attempts: Int) : AuthChallenge(), ChallengeInfo {
        override fun describeContents(): Int = 0

        /**
         * Writes a long, a nullable string and an int, in the order that createFromParcel must
         * read them back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(timeoutMillis)
            out.writeString(token)
            out.writeInt(attempts)
        }

        class TimedChallengeCreator : Parcelable.Creator<TimedChallenge> {
            override fun createFromParcel(parcel: Parcel): TimedChallenge {
                // Reads the fields in the order writeToParcel wrote them; reordering either side
                // would swap or corrupt values.
                return TimedChallenge(parcel.readLong(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<TimedChallenge?> {
                return arrayOfNulls(size)
            }

        }

        companion object {
            @JvmField val CREATOR = TimedChallengeCreator()
        }
    }

    open val isCompleted: Boolean
        get() = completed

    class FlagChallenge : AuthChallenge() {

        private val alwaysCompleted = true

        /**
         * Overrides the base flag, so FlagChallenge reports completed while the inherited
         * completed field stays false.
         */
        override val isCompleted: Boolean
            get() = alwaysCompleted

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a placeholder int that createFromParcel reads and discards, which keeps both
            // sides in step.
            out.writeInt(1)
        }

        class FlagChallengeCreator: Parcelable.Creator<FlagChallenge> {

            override fun createFromParcel(parcel: Parcel): FlagChallenge {
                parcel.readInt()
                return FlagChallenge()
            }

            override fun newArray(size: Int): Array<FlagChallenge?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR = FlagChallengeCreator()
        }
    }
}
