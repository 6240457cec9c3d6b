/*
 * Keeps a set of flags as the bits of one UInt that callers switch on and off with BitFlag masks,
 * and carries that set through a Parcel as a single Int.
 */
package com.yandex.passport.common.bitflag

import android.os.Parcel
import android.os.Parcelable

open class BitFlags2(
    private var bits: UInt = 0u,
) : Parcelable {

    fun isSet(bitFlag: BitFlag): Boolean {
        // Returns true if any bit of the mask is set, because `and` binds tighter than `!=`. For
        // example, mask 0b0110 against bits 0b0010 counts as set.
        return bitFlag.value.toUInt() and bits != 0u
    }

    fun clear(bitFlag: BitFlag) {
        bits = bits and bitFlag.value.toUInt().inv()
    }

    fun clearAll() {
        bits = 0u
    }

    fun set(bitFlag: BitFlag) {
        bits = bits or bitFlag.value.toUInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is BitFlags2 && other.bits == bits
    }

    override fun hashCode(): Int {
        return bits.toInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Int conversion keeps the bit pattern, so createFromParcel restores the same UInt.
        out.writeInt(bits.toInt())
    }

    class BitFlagsCreator : Parcelable.Creator<BitFlags2> {
        override fun createFromParcel(parcel: Parcel): BitFlags2 {
            return BitFlags2(parcel.readInt().toUInt())
        }

        override fun newArray(size: Int): Array<BitFlags2?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BitFlags2> = BitFlagsCreator()
    }
}
