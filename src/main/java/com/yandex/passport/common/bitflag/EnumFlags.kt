/*
 * Lets enum values act as flags by mapping each one through BitFlagEnum to a BitFlag and storing
 * it in a wrapped BitFlags2, which also supplies equality, hashing and parceling.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

/**
 * The BitFlags2 passed in is held as is, so changes made here show up in it and the other way
 * round.
 */
class EnumFlags(
    val wrapped: BitFlags2,
) : Parcelable {

    constructor(vararg ts: Enum<*>) : this(ts.asIterable())

    /**
     * Every value must implement BitFlagEnum or the cast throws ClassCastException; an empty list
     * leaves all bits clear.
     */
    constructor(tList: Iterable<Enum<*>>) : this(
        BitFlags2().apply {
            for (t in tList) {
                set((t as BitFlagEnum).asBitFlag())
            }
        }
    )

    fun isSet(t: Enum<*>): Boolean {
        return wrapped.isSet((t as BitFlagEnum).asBitFlag())
    }

    fun unset(t: Enum<*>) {
        wrapped.clear((t as BitFlagEnum).asBitFlag())
    }

    fun clear() {
        wrapped.clearAll()
    }

    override fun describeContents(): Int = 0

    fun set(t: Enum<*>) {
        wrapped.set((t as BitFlagEnum).asBitFlag())
    }

    override fun equals(other: Any?): Boolean {
        return if (other is EnumFlags) {
            other.wrapped == wrapped
        } else {
            false
        }
    }

    fun setFlag(t: Enum<*>, set: Boolean) {
        if (set) {
            set(t)
        } else {
            unset(t)
        }
    }

    override fun hashCode(): Int = wrapped.hashCode()

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(wrapped, flags)
    }

    class EnumFlagsCreator : Parcelable.Creator<EnumFlags> {
        override fun createFromParcel(parcel: Parcel): EnumFlags {
            // Reads the nested BitFlags2 written by writeToParcel; a null value there throws
            // through `!!`.
            return EnumFlags(parcel.readParcelable<BitFlags2>(EnumFlags::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<EnumFlags?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnumFlags> = EnumFlagsCreator()
    }
}
