/*
 * Carries a PartitionSet through a parcel as a string list of partition values, and rebuilds it as
 * Partitions of PartitionId.
 */
package com.yandex.passport.internal.serialization

import android.os.Parcel
import com.yandex.passport.api.PartitionId
import com.yandex.passport.api.PartitionSet
import com.yandex.passport.internal.entities.Partitions

internal object UidListParcelSerializer {

    fun readUidList(parcel: Parcel): PartitionSet {
        val uidValues = mutableListOf<String>()
        // Reads and writes must use the same parcel position, because the parcel carries no field
        // names.
        parcel.readStringList(uidValues)
        val uids = uidValues.map { PartitionId(it) }
        return Partitions(uids)
    }

    fun PartitionSet.writeUidList(parcel: Parcel, flags: Int) {
        parcel.writeStringList(map { it.value })
    }
}
