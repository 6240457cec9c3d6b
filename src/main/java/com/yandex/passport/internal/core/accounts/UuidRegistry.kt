package com.yandex.passport.internal.core.accounts

import java.util.Collections
import java.util.LinkedHashSet
import java.util.UUID

/**
 * A set to generate new unique identifiers.
 */
internal object UuidRegistry {

    /**
     * Synchronized so that concurrent generate and release calls don't race on the shared set.
     */
    private val uuids: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Release previously generated uuid.
     */
    fun release(uuid: String) {
        uuids.remove(uuid)
    }

    /**
     * True only once every generated uuid has been released again.
     */
    fun isEmpty(): Boolean {
        return uuids.isEmpty()
    }

    /**
     * Generate new unique identifier and remember it until it is released.
     */
    fun generate(): String {
        val uuid = UUID.randomUUID().toString()
        uuids.add(uuid)
        return uuid
    }
}
