package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.ApiAccountsFilterSource
import com.yandex.passport.api.UidValue
import com.yandex.passport.internal.Environment

/**
 * Which accounts a screen or a call works with: the primary environment (and a team environment
 * beside it), the account types asked for and the account types kept out. With no type asked for,
 * every type not kept out is let in.
 */
class AccountsFilter(
    override val primaryEnvironment: Environment,
    override val secondaryTeamEnvironment: Environment?,
    override val includedAccountTypes: Set<AccountType>,
    override val excludedAccountTypes: Set<AccountType>,
) : ApiAccountsFilterSource, Parcelable {

    val environment: Environment
        get() = primaryEnvironment

    /** The account types this filter lets in. */
    val accountTypes: Set<AccountType>
        get() = (includedAccountTypes.ifEmpty { AccountType.entries.toSet() }) - excludedAccountTypes

    /** Whether this filter lets accounts of [type] in. */
    operator fun contains(type: AccountType): Boolean = type in accountTypes

    /** Whether [type] was asked for by name. */
    fun hasAccountType(type: AccountType): Boolean = type in includedAccountTypes

    fun excludes(type: AccountType): Boolean = type in excludedAccountTypes

    /** Whether an account of [environment] belongs to this filter's environments. */
    fun acceptsEnvironment(environment: Environment): Boolean =
        environment == primaryEnvironment || environment == secondaryTeamEnvironment

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(primaryEnvironment, flags)
        dest.writeParcelable(secondaryTeamEnvironment, flags)
        dest.writeStringList(includedAccountTypes.map { it.name })
        dest.writeStringList(excludedAccountTypes.map { it.name })
    }

    override fun equals(other: Any?): Boolean =
        other is AccountsFilter && other.primaryEnvironment == primaryEnvironment &&
            other.secondaryTeamEnvironment == secondaryTeamEnvironment &&
            other.includedAccountTypes == includedAccountTypes && other.excludedAccountTypes == excludedAccountTypes

    override fun hashCode(): Int =
        listOf(primaryEnvironment, secondaryTeamEnvironment, includedAccountTypes, excludedAccountTypes).hashCode()

    class Builder() {
        private var primaryEnvironment: Environment? = null
        private var secondaryTeamEnvironment: Environment? = null
        private val included = linkedSetOf<AccountType>()
        private val excluded = linkedSetOf<AccountType>()

        constructor(filter: AccountsFilter) : this() {
            from(filter)
        }

        fun from(filter: AccountsFilter): Builder = apply {
            primaryEnvironment = filter.primaryEnvironment
            secondaryTeamEnvironment = filter.secondaryTeamEnvironment
            included.clear()
            included += filter.includedAccountTypes
            excluded.clear()
            excluded += filter.excludedAccountTypes
        }

        fun copyFrom(filter: AccountsFilter): Builder = from(filter)

        fun setPrimaryEnvironment(environment: UidValue): Builder = apply {
            primaryEnvironment = Environment.from(environment)
        }

        fun setEnvironment(environment: UidValue): Builder = setPrimaryEnvironment(environment)

        fun setSecondaryTeamEnvironment(environment: UidValue?): Builder = apply {
            secondaryTeamEnvironment = environment?.let { Environment.from(it) }
        }

        /** Takes the environment of [uid] as the primary one; null leaves the filter as it is. */
        fun setUid(uid: Uid?): Builder = apply {
            if (uid != null) primaryEnvironment = uid.environment
        }

        fun setPrimaryUid(uid: Uid?): Builder = setUid(uid)

        fun includeAccountType(type: AccountType): Builder = apply {
            included += type
            excluded -= type
        }

        fun setAccountType(type: AccountType): Builder = includeAccountType(type)

        /** Lets [type] in when [enabled], keeps it out otherwise. */
        /** Lets [type] through (or keeps it out); with no type asked for, every type already passes. */
        fun setAccountType(type: AccountType, enabled: Boolean): Builder =
            if (!enabled) exclude(type) else if (included.isEmpty()) apply { excluded -= type } else includeAccountType(type)

        fun exclude(vararg types: AccountType): Builder = apply {
            excluded += types
            included -= types.toSet()
        }

        fun build(): AccountsFilter = AccountsFilter(
            primaryEnvironment ?: throw IllegalStateException("You must set the primary environment"),
            secondaryTeamEnvironment,
            included.toSet(),
            excluded.toSet(),
        )

        fun buildFilter(): AccountsFilter = build()
    }

    companion object {
        @JvmStatic
        fun fromApi(source: ApiAccountsFilterSource): AccountsFilter = source as? AccountsFilter ?: AccountsFilter(
            Environment.from(source.primaryEnvironment),
            source.secondaryTeamEnvironment?.let { Environment.from(it) },
            source.includedAccountTypes.toSet(),
            source.excludedAccountTypes.toSet(),
        )

        /** The same filter asking for phonish accounts only. */
        @JvmStatic
        fun onlyPhonish(filter: AccountsFilter): AccountsFilter = AccountsFilter(
            filter.primaryEnvironment,
            filter.secondaryTeamEnvironment,
            setOf(AccountType.PHONISH),
            filter.excludedAccountTypes - AccountType.PHONISH,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<AccountsFilter> = object : Parcelable.Creator<AccountsFilter> {
            override fun createFromParcel(parcel: Parcel): AccountsFilter {
                val loader = Environment::class.java.classLoader
                return AccountsFilter(
                    parcel.readParcelable<Environment>(loader)!!,
                    parcel.readParcelable<Environment>(loader),
                    parcel.createStringArrayList()!!.map { AccountType.valueOf(it) }.toSet(),
                    parcel.createStringArrayList()!!.map { AccountType.valueOf(it) }.toSet(),
                )
            }

            override fun newArray(size: Int): Array<AccountsFilter?> = arrayOfNulls(size)
        }
    }
}
