/*
 * Wraps an ordered list of partition ids as a PartitionSet that can travel through Android Parcels
 * and, through PartitionsSerializer, through kotlinx.serialization. Membership, overlap and
 * iteration all read the wrapped list directly. Equality and hashing compare that list, so order
 * and duplicates count. The parcel form is a count followed by each PartitionId's own parcel form,
 * and CREATOR must read it back in exactly the order writeToParcel writes it.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PartitionId
import com.yandex.passport.api.PartitionSet
import kotlinx.serialization.Serializable

@Serializable(with = PartitionsSerializer::class)
class Partitions(
    val partitions: List<PartitionId>,
) : PartitionSet, Parcelable {
    companion object {
        /**
         * Computed on every access by casting the shared PartitionSet.EMPTY, so the cast fails at
         * runtime unless that object really is a Partitions.
         */
        val empty: Partitions get() = PartitionSet.EMPTY as Partitions

        @JvmField
        val CREATOR = object : Parcelable.Creator<Partitions> {
            override fun createFromParcel(parcel: Parcel): Partitions {
                // The count comes first so it can size the list and bound the loop; it pairs with
                // the size written first in writeToParcel.
                val count = parcel.readInt()
                return Partitions(
                    ArrayList<PartitionId>(count).apply {
                        repeat(count) {
                            add(PartitionId.CREATOR.createFromParcel(parcel))
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Partitions?> = arrayOfNulls(size)
        }
    }

    override fun overlaps(other: PartitionSet): Boolean {
        // Stops at the first id that other contains; an empty list always gives false.
        return partitions.any { other.containsPartition(it) }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(partitions.size)
        partitions.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Partitions) return false
        // List equality is order-sensitive: [a, b] and [b, a] are unequal even though
        // containsPartition answers the same for both.
        if (partitions != other.partitions) return false
        return true
    }

    override fun hashCode(): Int {
        return partitions.hashCode()
    }

    override fun toString(): String {
        return "Partitions(partitions=$partitions)"
    }

    override fun containsPartition(partition: PartitionId): Boolean = partitions.contains(partition)

    override fun iterator(): Iterator<PartitionId> = partitions.iterator()
}
