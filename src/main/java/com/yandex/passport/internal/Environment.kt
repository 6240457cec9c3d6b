package com.yandex.passport.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.UidValue

/**
 * The Passport environment of an account: which backend (production, testing, rc, and the team
 * installations) its uid belongs to. The integer codes are those of AccountEnvironment.
 */
class Environment private constructor(
    @get:JvmName("integerValue")
    val integer: Int,
    private val name: String,
) : UidValue, Parcelable {

    override val code: Int
        get() = integer

    val value: Int
        get() = integer

    fun getId(): Int = integer

    fun getInteger(): Int = integer

    val isProduction: Boolean
        get() = this == PRODUCTION || this == TEAM_PRODUCTION

    val isTeam: Boolean
        get() = this == TEAM_PRODUCTION || this == TEAM_TESTING

    /**
     * The form [from] (String) reads back: the integer code.
     */
    fun serializedName(): String = integer.toString()

    override fun toString(): String = name

    override fun equals(other: Any?): Boolean = other is Environment && other.integer == integer

    override fun hashCode(): Int = integer

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(integer)
    }

    companion object {
        @JvmField
        val PRODUCTION = Environment(1, "PRODUCTION")

        @JvmField
        val TEAM_PRODUCTION = Environment(2, "TEAM_PRODUCTION")

        @JvmField
        val TESTING = Environment(3, "TESTING")

        @JvmField
        val TEAM_TESTING = Environment(4, "TEAM_TESTING")

        @JvmField
        val RC = Environment(5, "RC")

        @JvmField
        val TEAM = TEAM_PRODUCTION

        private val ALL = listOf(PRODUCTION, TEAM_PRODUCTION, TESTING, TEAM_TESTING, RC)

        /**
         * An unknown code throws IllegalArgumentException.
         */
        @JvmStatic
        fun from(integer: Int): Environment =
            ALL.firstOrNull { it.integer == integer } ?: throw IllegalArgumentException("Unknown environment: $integer")

        @JvmStatic
        fun fromId(id: Int): Environment = from(id)

        @JvmStatic
        fun from(value: UidValue): Environment = from(value.code)

        /**
         * Reads the serialized form: the integer code, or the name (any case).
         */
        @JvmStatic
        fun from(serialized: String): Environment =
            serialized.toIntOrNull()?.let { from(it) }
                ?: ALL.firstOrNull { it.name.equals(serialized, ignoreCase = true) }
                ?: throw IllegalArgumentException("Unknown environment: $serialized")

        /**
         * The environment of a legacy account: a team account type or a team login (name@yandex-team.ru)
         * is the team production, any other the production; [hint], the environment's serialized
         * form, wins when given.
         */
        @JvmStatic
        fun from(accountType: com.yandex.auth.LegacyAccountType?, hint: String?, login: String?): Environment = when {
            hint != null -> from(hint)
            accountType == com.yandex.auth.LegacyAccountType.TEAM -> TEAM_PRODUCTION
            login?.endsWith("@yandex-team.ru", ignoreCase = true) == true -> TEAM_PRODUCTION
            else -> PRODUCTION
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            override fun createFromParcel(parcel: Parcel): Environment = from(parcel.readInt())
            override fun newArray(size: Int): Array<Environment?> = arrayOfNulls(size)
        }
    }
}

typealias Environment2 = Environment
