package com.yandex.passport.api

import com.yandex.passport.internal.entities.Partitions

/**
 * The partitions an account or a client belongs to.
 */
interface PartitionSet : Iterable<PartitionId> {

    fun containsPartition(partition: PartitionId): Boolean

    /**
     * True when the two sets share at least one partition.
     */
    fun overlaps(other: PartitionSet): Boolean

    companion object {
        val EMPTY: PartitionSet = Partitions(emptyList())
    }
}
